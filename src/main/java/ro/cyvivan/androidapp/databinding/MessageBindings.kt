/*
 * Binds three message-screen layouts to typed view fields. Each inflate call inflates its layout
 * with no parent and casts the root to LinearLayout. The private constructor then looks up every
 * field through need. A layout missing any listed ID therefore fails at once with that ID's
 * resource name, rather than later with a null view.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.R

/**
 * Looks the ID up under this view. On a miss, it builds the message with getResourceName, which
 * itself throws if the ID is not a resource. T comes from the declared field type, so a view of
 * the wrong class fails with ClassCastException when the field is set.
 */
private fun <T : View> View.need(id: Int): T = findViewById(id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** Binding of activity_message_list (MessageListActivity). */
class ActivityMessageListBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    // Property initialisers run in declaration order right after rootView is stored, so every
    // lookup happens during construction.
    val messageList: RecyclerView = rootView.need(R.id.message_list)
    val llMessageInput: LinearLayout = rootView.need(R.id.ll_message_input)
    val etlMessage: TextInputLayout = rootView.need(R.id.etl_message)
    val fabSend: FloatingActionButton = rootView.need(R.id.fab_send)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The null parent with attachToRoot false means the root tag's layout params are dropped,
         * and the caller must attach the root itself. A root that is not a LinearLayout throws
         * ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityMessageListBinding(inflater.inflate(R.layout.activity_message_list, null, false) as LinearLayout)
    }
}

/** Binding of activity_conversation_list (ConversationListActivity). */
class ActivityConversationListBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val rvFilters: RecyclerView = rootView.need(R.id.rv_filters)
    val tvEmpty: TextView = rootView.need(R.id.tv_empty)
    val rvConversations: RecyclerView = rootView.need(R.id.rv_conversations)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Same inflation as the message list: no parent, no attach, and the root is cast to
         * LinearLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityConversationListBinding(inflater.inflate(R.layout.activity_conversation_list, null, false) as LinearLayout)
    }
}

/** Binding of toolbar_message_list: the conversation's avatar, title and subtitle in the toolbar. */
class ToolbarMessageListBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val ivAvatar: ImageView = rootView.need(R.id.iv_avatar)
    val tvTitle: TextView = rootView.need(R.id.tv_title)
    val tvSubtitle: TextView = rootView.need(R.id.tv_subtitle)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The toolbar layout is inflated detached. The caller places the root, for example as a
         * custom toolbar view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ToolbarMessageListBinding(inflater.inflate(R.layout.toolbar_message_list, null, false) as LinearLayout)
    }
}

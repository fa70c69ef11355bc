/*
 * Builds row views for a list of ConversationRead items. AsyncListDiffer, with
 * ConversationReadDiffCallback, works out list changes that BaseListAdapter reads through
 * getDiffer. Each onCreateViewHolder inflates the conversation row and looks up its four child
 * views. It wraps them in a binding and attaches that binding to a new CvItemViewHolder.
 */
package ro.cyvivan.app.modules.common.messageList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAboutSalaryEstimateBinding
import ro.cyvivan.app.entity.openapi.ConversationRead
import ro.cyvivan.app.modules.candidate.cvView.adapter.viewholder.CvItemViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class ConversationAdapter: BaseListAdapter<ConversationRead>() {
    /**
     * The differ takes this adapter as its update target, so the insertions, moves and removals it
     * computes are sent here.
     */
    private val differ = AsyncListDiffer(this, ConversationReadDiffCallback())
    override fun getDiffer() = differ

    /**
     * Holds only the binding of the holder created last, because each onCreateViewHolder call
     * replaces it; it stays uninitialised until the first row is created.
     */
    lateinit var binding: ActivityAboutSalaryEstimateBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_conversation, parent, false)
        // Each required child is found by id, and a missing one stops creation with a
        // NullPointerException naming the resource, so the layout must keep all four ids.
        val lastMessage = ViewBindings.findChildViewById<TextView>(view, R.id.last_message)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.last_message)
            )
        val lastMessageDate = ViewBindings.findChildViewById<TextView>(view, R.id.last_message_date)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.last_message_date)
            )
        // The row's root must be a LinearLayout, or this cast throws ClassCastException; the same
        // layout fills both the root and the second layout slot of the binding.
        val layout = view as LinearLayout
        val userImage = ViewBindings.findChildViewById<ImageView>(view, R.id.user_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.user_image)
            )
        val userName = ViewBindings.findChildViewById<TextView>(view, R.id.user_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.user_name)
            )

        // the last argument selects the layout variant of the shared binding class
        binding = ActivityAboutSalaryEstimateBinding(
            layout,
            lastMessage,
            lastMessageDate,
            layout,
            userImage,
            userName,
            9
        )
        // The binding is attached right after construction so it is set before any bind reads it.
        return CvItemViewHolder(binding.root, 6, false)
            .also { it.binding = binding }
    }

}

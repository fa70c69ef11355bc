/*
 * Shows a list of MessageRead items with two row layouts, chosen for each item by its sent flag.
 * getItemViewType maps each message to a type. onCreateViewHolder inflates the matching layout and
 * builds a SelectedOptionsBinding from its text and time views, and MessageViewHolder.bind fills
 * them later. The holder gets its own type number, the reverse of the adapter's type, and that
 * number decides how bind formats the text.
 */
package ro.cyvivan.app.modules.common.messageList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectedOptionsBinding
import ro.cyvivan.app.entity.openapi.MessageRead
import ro.cyvivan.app.modules.common.messageList.adapter.viewholder.MessageViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class MessageAdapter : BaseListAdapter<MessageRead>()  {
    private val differ = AsyncListDiffer(this, MessageReadDiffCallback())
    override fun getDiffer() = differ
    /**
     * These two fields keep the bindings of the latest received holder and the latest sent holder;
     * each new holder of a kind overwrites its field.
     */
    lateinit var listItemReceivedMessageBinding: SelectedOptionsBinding
    lateinit var listItemSentMessageBinding: SelectedOptionsBinding

    // 0 = sent message, 1 = received message
    override fun getItemViewType(position: Int): Int {
        // Reads the differ's current list, so position must lie inside it; for example, a message
        // with sent false returns 1 and gets the received layout.
        return if(!differ.currentList[position].sent) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Only 0 and 1 come from getItemViewType; any type other than 0 falls to the received
        // branch.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_sent_message, parent, false)
                // A missing text or time view stops creation with a NullPointerException that
                // names the id, in both branches.
                val sentMessageText = ViewBindings.findChildViewById<TextView>(view, R.id.sent_message_text)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.sent_message_text)
                    )
                val sentMessageTime = ViewBindings.findChildViewById<TextView>(view, R.id.sent_message_time)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.sent_message_time)
                    )
                listItemSentMessageBinding =
                    SelectedOptionsBinding(view as LinearLayout, sentMessageText, sentMessageTime, 5)
                // A sent row gets holder type 1, so MessageViewHolder.bind formats it with its
                // plain branch.
                MessageViewHolder(listItemSentMessageBinding.root as LinearLayout, 1)
                    .also { it.binding = listItemSentMessageBinding }
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_received_message, parent, false)
                val receivedMessageText = ViewBindings.findChildViewById<TextView>(view, R.id.received_message_text)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.received_message_text)
                    )
                val receivedMessageTime = ViewBindings.findChildViewById<TextView>(view, R.id.received_message_time)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.received_message_time)
                    )
                listItemReceivedMessageBinding =
                    SelectedOptionsBinding(view as LinearLayout, receivedMessageText, receivedMessageTime, 4)
                // A received row gets holder type 0, so bind adds the job title suffix and the
                // event color to it.
                MessageViewHolder(listItemReceivedMessageBinding.root as LinearLayout, 0)
                    .also { it.binding = listItemReceivedMessageBinding }
            }
        }
    }
}

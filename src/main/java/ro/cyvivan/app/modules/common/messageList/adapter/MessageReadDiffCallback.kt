package ro.cyvivan.app.modules.common.messageList.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.openapi.MessageRead

/**
 * Two messages count as the same item only when they are equal, and content changes are
 * detected with equals.
 */
class MessageReadDiffCallback : DiffUtil.ItemCallback<MessageRead>(){

    override fun areContentsTheSame(oldItem: MessageRead, newItem: MessageRead): Boolean = (oldItem == newItem)


    override fun areItemsTheSame(
        oldItem: MessageRead,
        newItem: MessageRead
    ): Boolean = oldItem == newItem
}

/*
 * Tells AsyncListDiffer that two conversations are the same row when their ids match, and that the
 * row needs no redraw only when they are equal.
 */
package ro.cyvivan.app.modules.common.messageList.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.openapi.ConversationRead

class ConversationReadDiffCallback : DiffUtil.ItemCallback<ConversationRead>() {
    override fun areContentsTheSame(oldItem: ConversationRead, newItem: ConversationRead): Boolean
            = oldItem == newItem

    override fun areItemsTheSame(oldItem: ConversationRead, newItem: ConversationRead): Boolean
            = (oldItem.id == newItem.id)

}

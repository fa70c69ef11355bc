/*
 * Matches chat messages by id, so a message whose fields change keeps its row, then compares them
 * with equals to decide whether that row must be rebound.
 */
package ro.cyvivan.app.modules.common.bia.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.openapi.BiaMessage

class BiaMessageDiffCallback : DiffUtil.ItemCallback<BiaMessage>() {
    override fun areItemsTheSame(
        oldItem: BiaMessage,
        newItem: BiaMessage
    ): Boolean {
        val areItemsSame = oldItem.id == newItem.id
        return areItemsSame
    }

    override fun areContentsTheSame(
        oldItem: BiaMessage,
        newItem: BiaMessage
    ): Boolean {
        val areContentsSame = oldItem == newItem
        return areContentsSame
    }
}

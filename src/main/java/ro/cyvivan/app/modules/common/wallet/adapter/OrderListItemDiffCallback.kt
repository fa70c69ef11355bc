/*
 * Lets the order list's differ treat two OrderListItem values as the same row when their ids
 * match, and rebind that row only when the old and new items are not equal.
 */
package ro.cyvivan.app.modules.common.wallet.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.OrderListItem

class OrderListItemDiffCallback: DiffUtil.ItemCallback<OrderListItem>() {
    override fun areItemsTheSame(oldItem: OrderListItem, newItem: OrderListItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: OrderListItem, newItem: OrderListItem) = oldItem == newItem
}

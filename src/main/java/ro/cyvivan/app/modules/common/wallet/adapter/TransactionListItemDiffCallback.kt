/*
 * Lets the transaction list's differ match rows by TransactionListItem id, and skip rebinding a
 * matched row whose old and new items are equal by ==.
 */
package ro.cyvivan.app.modules.common.wallet.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.TransactionListItem

class TransactionListItemDiffCallback: DiffUtil.ItemCallback<TransactionListItem>() {
    override fun areItemsTheSame(oldItem: TransactionListItem, newItem: TransactionListItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: TransactionListItem, newItem: TransactionListItem) = oldItem == newItem
}

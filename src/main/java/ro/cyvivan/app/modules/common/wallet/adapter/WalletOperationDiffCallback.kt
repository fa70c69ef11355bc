/*
 * Lets the wallet operation list's differ match rows by WalletOperationItem identifier, and rebind
 * a matched row only when the old and new items are not equal.
 */
package ro.cyvivan.app.modules.common.wallet.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.WalletOperationItem

class WalletOperationDiffCallback: DiffUtil.ItemCallback<WalletOperationItem>() {
    override fun areItemsTheSame(oldItem: WalletOperationItem, newItem: WalletOperationItem) = oldItem.identifier == newItem.identifier
    override fun areContentsTheSame(oldItem: WalletOperationItem, newItem: WalletOperationItem) = oldItem == newItem
}

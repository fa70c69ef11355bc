/*
 * Loads the next page of transactions when the user scrolls near the end of the list held in
 * binding.transactionsList.
 */
package ro.cyvivan.app.modules.common.wallet.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WalletOrdersScrollListener(private val activity: WalletActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = activity.binding.transactionsList.layoutManager as LinearLayoutManager
        // Fires when the last visible position is past itemCount minus 7; with 20 items, position
        // 14 or later triggers it. The loading and endReached flags stop repeat and final-page
        // requests, and itemCount > 0 stops it on an empty list.
        if (!activity.viewModel.loading &&
            layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount - 7 &&
            layoutManager.itemCount > 0 && !activity.viewModel.endReached
        ) {
            activity.viewModel.loadTransactions()
        }
    }
}

/*
 * Loads the next page of orders when the user scrolls near the end of the list held in
 * binding.employerOrdersList.
 */
package ro.cyvivan.app.modules.common.wallet.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WalletTransactionsScrollListener(private val activity: WalletActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = activity.binding.employerOrdersList.layoutManager as LinearLayoutManager
        // Triggers once the last visible position is past itemCount minus 7; with 30 items,
        // position 24 or later loads more. The loading and endReached flags block duplicate and
        // final-page calls, and an empty list never triggers it.
        if (!activity.viewModel.loading &&
            layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount - 7 &&
            layoutManager.itemCount > 0 && !activity.viewModel.endReached
        ) {
            activity.viewModel.loadOrders()
        }
    }
}

/*
 * Pages the transactions list: each scroll event may ask the view model to load more transactions,
 * unless a load is running or the end is reached.
 */
package ro.cyvivan.app.modules.common.wallet.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WalletLoadNextListener(private val activity: WalletActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = (activity.binding.userTransactionsList.layoutManager as LinearLayoutManager)
        if (activity.viewModel.loading)
            return

        // Request more items once the last visible one is within 7 of the end
        if (layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount - 7 &&
            layoutManager.itemCount > 0 && !activity.viewModel.endReached) {
            // With 20 items, a last visible position of 14 or higher triggers this, since 14 > 13.
            activity.viewModel.loadTransactions()
        }
    }
}

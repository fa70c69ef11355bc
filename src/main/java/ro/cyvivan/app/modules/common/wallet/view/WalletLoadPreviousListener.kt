/*
 * Pages the orders list: on each scroll it calls refreshOrders near the bottom, gated by the same
 * loading and endReached flags the transactions listener reads.
 */
package ro.cyvivan.app.modules.common.wallet.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WalletLoadPreviousListener(private val activity: WalletActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = (activity.binding.userOrdersList.layoutManager as LinearLayoutManager)
        if (activity.viewModel.loading)
            return

        // Request more items once the last visible one is within 7 of the end
        if (layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount - 7 &&
            layoutManager.itemCount > 0 && !activity.viewModel.endReached) {
            // With 10 orders, the call starts once position 4 or beyond is visible, since 4 > 3.
            activity.viewModel.refreshOrders()
        }
    }
}

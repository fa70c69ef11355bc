/*
 * Reacts to wallet tab selections for tabs 0 to 3, remembering the last handled tab id so a
 * repeated id is skipped. It sets activity.selectedTab first, and the filter handler reads that
 * value to decide what to reload. Tabs 0 and 1 set the view model category and load data only if
 * none is held yet. Tabs 2 and 3 clear their adapter and reset paging before fetching a fresh
 * first page. The tabs fetch data only when walletType is "personal"; otherwise only the views
 * change.
 */
package ro.cyvivan.app.modules.common.wallet.view

import com.google.android.material.tabs.TabLayout
import org.hamcrest.TimberLog

class WalletTabChangeListener(private val activity: WalletActivity) : TabLayout.OnTabSelectedListener {

    private var lastTabId: Int? = null

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab or one without an id is treated as tab 0.
        val tabId = tab?.id ?: 0
        // The first selection always runs. After that, a call with the same id, for example 2 and
        // then 2, is skipped.
        if (lastTabId == null || tabId != lastTabId) {
            TimberLog.d(*arrayOf<Any>())
            activity.selectedTab = tabId
            when (tabId) {
                0 -> activity.apply {
                    TimberLog.d()
                    updateTabViews(activity)
                    viewModel.category = "earn"
                    if (activity.viewModel.walletType == "personal") {
                        viewModel.loadInitialIfEmpty()
                    }
                }

                1 -> activity.apply {
                    updateTabViews(activity)
                    viewModel.category = "spend"
                    if (activity.viewModel.walletType == "personal") {
                        viewModel.loadInitialIfEmpty()
                    }
                }

                2 -> activity.apply {
                    // The old rows are cleared before paging resets, so results fetched for the
                    // new first page are not shown under stale rows.
                    userTransactionListAdapter.submitList(emptyList(), null)
                    updateTabViews(activity)
                    viewModel.resetPaging()
                    if (activity.viewModel.walletType == "personal") {
                        viewModel.loadTransactions()
                    }
                }

                3 -> activity.apply {
                    userOrderListAdapter.submitList(emptyList(), null)
                    updateTabViews(activity)
                    viewModel.resetPaging()
                    if (activity.viewModel.walletType == "personal") {
                        viewModel.refreshOrders()
                    }
                }
            }
        }
        // Recorded whether or not the body ran, so the next call compares against this id.
        lastTabId = tabId
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}

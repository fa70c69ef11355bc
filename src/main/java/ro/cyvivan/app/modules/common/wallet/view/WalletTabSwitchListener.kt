/*
 * Extends the personal tab handling to business tabs 4 to 6 while keeping the same
 * skip-repeated-id rule. Tabs 0 to 3 behave as for a personal wallet: set the category or clear
 * the list, reset paging, and load only when walletType is "personal". Tabs 4 and 5 clear the
 * employer transaction or order adapter, show the list through updateListForTab, reset paging, and
 * load only when walletType is "business". Tab 6 only switches the list, and for a business wallet
 * it marks companyState as started and launches a WalletCoroutine on the IO dispatcher. Any tab id
 * above 6 updates only selectedTab and lastTabId.
 */
package ro.cyvivan.app.modules.common.wallet.view

import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.hamcrest.TimberLog
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.app.modules.common.wallet.viewmodel.WalletCoroutine

class WalletTabSwitchListener(
    private val activity: WalletActivity,
) : TabLayout.OnTabSelectedListener {

    private var lastTabId: Int? = null

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A missing tab or id falls back to 0, so it behaves like the first tab unless 0 was the
        // last id handled.
        val tabId = tab?.id ?: 0
        if (lastTabId == null || tabId != lastTabId) {
            TimberLog.d(*arrayOf<Any>())
            // Set before the branch so that updateListForTab below and later filter changes see
            // the new tab.
            activity.selectedTab = tabId
            when (tabId) {
                0 -> activity.apply {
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

                4 -> activity.apply {
                    employerTransactionListAdapter.submitList(emptyList(), null)
                    // Tabs 4 and 5 pass selectedTab, which equals tabId after the assignment
                    // above, so all three business tabs pass the same value.
                    updateListForTab(activity, activity.selectedTab)
                    viewModel.resetPaging()
                    if (activity.viewModel.walletType == "business") {
                        viewModel.loadTransactions()
                    }
                }

                5 -> activity.apply {
                    employerOrderListAdapter.submitList(emptyList(), null)
                    updateListForTab(activity, activity.selectedTab)
                    viewModel.resetPaging()
                    if (activity.viewModel.walletType == "business") {
                        viewModel.loadOrders()
                    }
                }

                6 -> activity.apply {
                    updateListForTab(activity, tabId)
                    if (activity.viewModel.walletType == "business") {
                        // marks the wallets request as started and runs it on the IO dispatcher
                        val walletViewModel = activity.viewModel
                        // companyState is set to an empty result before launch, so observers see
                        // the request start before the IO work begins.
                        walletViewModel.companyState.value = EmptyApiResult()
                        walletViewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = WalletCoroutine(walletViewModel, null, 1)
                        )
                    }
                }
            }
        }
        // Updated on every call, including skipped ones, so only consecutive repeats of the same
        // id are ignored.
        lastTabId = tabId
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // No action needed for reselecting the already selected tab
    }
}

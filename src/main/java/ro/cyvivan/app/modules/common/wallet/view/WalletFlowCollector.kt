package ro.cyvivan.app.modules.common.wallet.view

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects one of the view model's flows, selected by [caseId], and hands each value to its handler.
 */
class WalletFlowCollector(private val activity: WalletActivity, private val caseId: Int) {
    /**
     * collectLatest cancels a handler call still running when a newer value arrives; this suspends
     * until the flow completes or the coroutine is cancelled.
     */
    suspend fun collect() {
        // Case 1 is the balance; cases 2–9 read the view model's states with handler index
        // caseId - 1. Any other caseId, negative too, falls to the orders.
        when (caseId) {
            0 -> activity.viewModel.companyState.collectLatest(WalletStateHandler(0, activity)::invoke)
            1 -> activity.viewModel.balance.collectLatest(WalletBalanceCollector(activity)::invoke)
            2 -> activity.viewModel.earnState.collectLatest(WalletStateHandler(1, activity)::invoke)
            3 -> activity.viewModel.spendState.collectLatest(WalletStateHandler(2, activity)::invoke)
            4 -> activity.viewModel.searchText.collectLatest(WalletStateHandler(3, activity)::invoke)
            5 -> activity.viewModel.extraState.collectLatest(WalletStateHandler(4, activity)::invoke)
            6 -> activity.viewModel.walletTypeState.collectLatest(WalletStateHandler(5, activity)::invoke)
            7 -> activity.viewModel.otherState.collectLatest(WalletStateHandler(6, activity)::invoke)
            8 -> activity.viewModel.transactionsState.collectLatest(WalletStateHandler(7, activity)::invoke)
            9 -> activity.viewModel.categoryState.collectLatest(WalletStateHandler(8, activity)::invoke)
            else -> activity.viewModel.ordersState.collectLatest(WalletStateHandler(9, activity)::invoke)
        }
    }
}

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
        // Case 1 is the balance; cases 2–9 read flowN with handler index caseId - 1. Any other
        // caseId, negative too, falls to flow10.
        when (caseId) {
            0 -> activity.viewModel().stateFlow.collectLatest(WalletStateHandler(activity, 0)::invoke)
            1 -> activity.viewModel().balanceFlow.collectLatest(WalletBalanceCollector(activity)::invoke)
            2 -> activity.viewModel().flow2.collectLatest(WalletStateHandler(activity, 1)::invoke)
            3 -> activity.viewModel().flow3.collectLatest(WalletStateHandler(activity, 2)::invoke)
            4 -> activity.viewModel().flow4.collectLatest(WalletStateHandler(activity, 3)::invoke)
            5 -> activity.viewModel().flow5.collectLatest(WalletStateHandler(activity, 4)::invoke)
            6 -> activity.viewModel().flow6.collectLatest(WalletStateHandler(activity, 5)::invoke)
            7 -> activity.viewModel().flow7.collectLatest(WalletStateHandler(activity, 6)::invoke)
            8 -> activity.viewModel().flow8.collectLatest(WalletStateHandler(activity, 7)::invoke)
            9 -> activity.viewModel().flow9.collectLatest(WalletStateHandler(activity, 8)::invoke)
            else -> activity.viewModel().flow10.collectLatest(WalletStateHandler(activity, 9)::invoke)
        }
    }
}

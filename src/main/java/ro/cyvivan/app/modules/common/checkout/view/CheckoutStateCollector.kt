/*
 * Suspends while collecting one view-model flow chosen by index, and builds a new CheckoutObserver
 * with the same index for every emitted value, so the index must name the same flow in both
 * places. collectLatest cancels an observer block that is still running when a newer value
 * arrives. The function returns only once the chosen flow completes.
 */
package ro.cyvivan.app.modules.common.checkout.view

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the checkout state flow selected by [index] and forwards each value to a [CheckoutObserver].
 */
suspend fun collectCheckoutState(
    activity: CheckoutActivity,
    index: Int,
) {
    // Any index above 5 or below 0 collects userOrderState.
    when (index) {
        0 -> {
            val paymentAction = activity.viewModel
                .paymentAction
            // For example, index 0 collects paymentAction, and each value reaches
            // CheckoutObserver(0, activity).
            paymentAction.collectLatest { CheckoutObserver(index, activity)(it) }
        }

        1 -> {
            val subscriptionFlow = activity.viewModel.stripeStatus
            subscriptionFlow.collectLatest { CheckoutObserver(index, activity)(it) }
        }

        2 -> {
            val mountedFlow = activity.viewModel.orderPaymentState
            mountedFlow.collectLatest { CheckoutObserver(index, activity)(it) }

        }

        3 -> {
            val notReadyFlow = activity.viewModel.subscriptionPaymentState
            notReadyFlow.collectLatest { CheckoutObserver(index, activity)(it) }

        }

        4 -> {
            val subscriptionFlow = activity.viewModel.pendingPaymentsState
            subscriptionFlow.collectLatest { CheckoutObserver(index, activity)(it) }
        }

        5 -> {
            val talentOrderFlow = activity.viewModel.subscriptionOrderState
            talentOrderFlow.collectLatest { CheckoutObserver(index, activity)(it) }
        }

        else -> {
            val talentApproveFlow = activity.viewModel.userOrderState
            talentApproveFlow.collectLatest { CheckoutObserver(index, activity)(it) }
        }
    }
}

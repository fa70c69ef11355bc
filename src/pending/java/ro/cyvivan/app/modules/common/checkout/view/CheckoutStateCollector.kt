package ro.cyvivan.app.modules.common.checkout.view

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the checkout state flow selected by [index] and forwards each value to a [CheckoutObserver].
 */
suspend fun collectCheckoutState(
    activity: CheckoutActivity,
    index: Int,
) {
    // The index picks one view-model flow, and any value outside 0 to 5 falls through to
    // talentApproveFlow. The same index is passed to CheckoutObserver, so both must use the same
    // numbering.
    when (index) {
        0 -> {
            val paymentIntentFlow = activity.viewModel
                .paymentIntentFlow
            // collectLatest suspends until the flow ends or the coroutine is cancelled, and a new
            // value cancels handling of the previous one.
            paymentIntentFlow.collectLatest(
                action = CheckoutObserver(activity, index)
            )
        }

        1 -> {
            val subscriptionFlow = activity.viewModel.subscriptionFlow
            subscriptionFlow.collectLatest(
                action = CheckoutObserver(activity, index)
            )
        }

        2 -> {
            val mountedFlow = activity.viewModel.mountedFlow
            mountedFlow.collectLatest(
                action = CheckoutObserver(activity, index)
            )

        }

        3 -> {
            val notReadyFlow = activity.viewModel.notReadyFlow
            notReadyFlow.collectLatest(
                action = CheckoutObserver(activity, index)
            )

        }

        4 -> {
            val subscriptionFlow = activity.viewModel.subscriptionStateFlow
            subscriptionFlow.collectLatest(
                action = CheckoutObserver(activity, index)
            )
        }

        5 -> {
            val talentOrderFlow = activity.viewModel.talentOrderFlow
            talentOrderFlow.collectLatest(
                action = CheckoutObserver(activity, index)
            )
        }

        else -> {
            val talentApproveFlow = activity.viewModel.talentApproveFlow
            talentApproveFlow.collectLatest(
                action = CheckoutObserver(activity, index)
            )
        }
    }
}

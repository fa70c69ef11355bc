/*
 * Turns each Stripe PaymentSheetResult into a checkout state and assigns it to the view model's
 * stripeStatus. Canceled maps to the shared SubscriptionCheckoutHelper instance, Completed to the
 * shared TrialCheckoutHelper instance, and Failed to a new FailedState carrying the error text.
 */
package ro.cyvivan.app.modules.common.checkout.view

import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.PaymentSheetResultCallback
import ro.cyvivan.app.modules.common.checkout.helper.FailedState
import ro.cyvivan.app.modules.common.checkout.helper.SubscriptionCheckoutHelper
import ro.cyvivan.app.modules.common.checkout.helper.TrialCheckoutHelper

/**
 * Publishes the Stripe payment sheet outcome to the checkout view model.
 */
class PaymentSheetResultHandler (private val activity: CheckoutActivity) : PaymentSheetResultCallback {
    override fun onPaymentSheetResult(result: PaymentSheetResult) {
        activity.getViewModel().let { viewModel ->
            val state = when (result) {
                is PaymentSheetResult.Canceled -> {
                    SubscriptionCheckoutHelper.instance
                }
                is PaymentSheetResult.Failed -> {
                    // Falls back to "Payment failed" when the error has no localized message.
                    FailedState(result.error.localizedMessage ?: "Payment failed")
                }
                is PaymentSheetResult.Completed -> {
                    TrialCheckoutHelper.instance
                }
            }
            // The when needs no else branch since it covers Canceled, Failed and Completed.
            viewModel.stripeStatus.value = state
        }
    }
}

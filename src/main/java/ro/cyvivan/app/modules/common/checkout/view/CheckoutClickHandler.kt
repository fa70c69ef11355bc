/*
 * Drives the checkout screen through one callback class whose kind, fixed at construction, picks
 * the branch each time it is invoked. Every branch reads or writes state on the activity's view
 * model and binding, so the activity must already have both. Kind 0 builds a kind-2 handler and
 * hands it to CheckoutBottomSheet, so order edits made in the sheet flow back through this same
 * class into orderData and the screen. Kind 1 dispatches on paymentAction to PaymentCoroutine or
 * StripeIntentCoroutine.
 */
package ro.cyvivan.app.modules.common.checkout.view

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.entity.Phone
import ro.cyvivan.app.entity.openapi.UserOrderData
import ro.cyvivan.app.modules.common.checkout.viewmodel.PaymentCoroutine
import ro.cyvivan.app.modules.common.checkout.viewmodel.StripeIntentCoroutine

/**
 * Shared callback of the checkout screen: 0 opens the order sheet, 1 starts the payment,
 * 2 receives the edited order data and any other kind receives the typed amount.
 */
class CheckoutClickHandler(private val activity: CheckoutActivity, private val kind: Int) : (Any?) -> Unit{

    override operator fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 needs a View argument; anything else makes this cast throw
                // ClassCastException.
                p0 as View
                CheckoutBottomSheet(activity, activity.getViewModel().orderData,
                    CheckoutClickHandler(activity, 2)).show()
            }
            1 -> {
                p0 as View
                val id = activity.getViewModel().paymentType.id
                // A null or empty payment type id means no option card was picked, so a toast asks
                // for one instead of starting a payment.
                if (id != null && id.isNotEmpty()) {
                    with(activity.getViewModel()) {
                        // Any other paymentAction value, including null, matches no branch and
                        // nothing happens.
                        when (paymentAction.value) {
                            "pay_user_neuro" -> {
                                PaymentCoroutine(this@with, 5)()
                            }
                            "pay_employer_order" -> {
                                // Only this action is launched in viewModelScope; the
                                // PaymentCoroutine calls are invoked directly on the current
                                // thread.
                                viewModelScope.launch { StripeIntentCoroutine(this@with)() }
                            }
                            "pay_employer_subscription" -> {
                                // Replaces the customer's phone with a new Phone whose number is
                                // filled from formattedPhoneNumber before PaymentCoroutine kind 4
                                // runs.
                                customer.phone = Phone()
                                customer.phone?.number = customer.formattedPhoneNumber
                                PaymentCoroutine(this@with, 4)()
                            }
                        }
                    }
                } else {
                    activity.toast(activity.getString(R.string.order_choosePayment_title), false)
                }
            }
            2 -> {
                p0 as UserOrderData
                activity.getViewModel().orderData = p0
                activity.showOrderData(p0)
            }
            else -> {
                // Empty text, non-digit text or a value above Int.MAX_VALUE sets amount 0.
                // Only amounts of at least 1 enable pay, so "0" disables it and shows
                // the error colour.
                p0 as String
                // For "12", typed is 12, so amount 12 and pay is enabled; for "-3", typed is -3,
                // which is stored while pay stays disabled; if orderData is null, nothing is
                // stored.
                val typed = p0.toIntOrNull()
                activity.getViewModel().orderData?.amount =
                    if (p0.isEmpty()) 0 else typed ?: 0
                (activity.getBinding().payButton).isEnabled =
                    typed != null && typed >= 1
                (activity.getBinding().amountInput).secondChildView.setTextColor(
                    if (typed != null && typed >= 1) {
                        ContextCompat.getColor(activity, R.color.onSurfaceMedium)
                    } else {
                        ContextCompat.getColor(activity, R.color.error)
                    }
                )

                // Shows the stored amount, or 0 when orderData is null, so "12" ends as "12 €".
                activity.getBinding().totalAmount.text =
                    String.format("%s €", activity.getViewModel().orderData?.amount ?: 0)
            }
        }
    }
}

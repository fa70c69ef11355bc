/*
 * Bundles what a ready checkout holds: the client secret, an optional Stripe PaymentSheet customer
 * configuration, the customer and an optional UserCustomerHelper, all four of which toString
 * prints.
 */
package ro.cyvivan.app.modules.common.checkout.helper

import com.stripe.android.paymentsheet.PaymentSheet
import ro.cyvivan.app.entity.openapi.Customer
import ro.cyvivan.app.entity.openapi.UserCustomerHelper

data class ReadyState(
    val clientSecret: String,
    val customerConfig: PaymentSheet.CustomerConfiguration?,
    val customer: Customer,
    val userCustomerHelper: UserCustomerHelper?
): CheckoutHelper() {
    override fun toString(): String =
        "Ready(clientSecret=$clientSecret, customerConfig=$customerConfig, customer=$customer, userCustomerHelper=$userCustomerHelper)"
}

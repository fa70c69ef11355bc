/*
 * Pairs an order id with a wallet type for a Stripe payment intent request.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class StripePaymentIntentRequest(
    var orderId: String,
    var walletType: String
)

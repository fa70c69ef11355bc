/*
 * Carries a single order id as JSON and ignores unknown incoming keys.
 */
package ro.cyvivan.app.entity.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class StripePaymentIntent(
    val orderId: Int = 0
)

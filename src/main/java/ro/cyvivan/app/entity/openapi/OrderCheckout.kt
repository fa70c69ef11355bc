/*
 * Mutable Jackson-mapped record of one checkout, linking a shopping cart to its session and order
 * and tracking completion and payment.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderCheckout(
    var shoppingCartId: String? = null,
    var checkoutSessionId: String? = null,
    var checkoutSessionUrl: String? = null,
    var orderId: String? = null,
    var shareId: String? = null,
    var totalPrice: String? = null,
    var shoppingCartOrderId: Int? = 0,
    var completed: Boolean? = false,
    var paid: Boolean? = false
)

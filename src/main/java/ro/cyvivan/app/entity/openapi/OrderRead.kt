/*
 * Holds an order's id, amount, current and old price text, and currency.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderRead(
    val orderId: Int? = 0,
    val amount: Int? = 0,
    val totalPrice: String? = null,
    val oldPrice: String? = null,
    val currency: String? = null
)

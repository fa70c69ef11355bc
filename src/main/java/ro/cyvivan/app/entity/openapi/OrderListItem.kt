/*
 * Describes one listed order with string fields, per-currency amounts held as OrderCurrencyItem,
 * and a forced-card-payment flag defaulting to false.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderListItem(
    val id: String? = "",
    val status: String? = "",
    val createdAt: String? = "",
    val items: ArrayList<OrderCurrencyItem>? = arrayListOf(),
    val forceCardPayment: Boolean? = false
)

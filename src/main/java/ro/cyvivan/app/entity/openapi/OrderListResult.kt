/*
 * Wraps OrderListItem entries with page and total counts, a balance and per-currency values;
 * absent JSON fields default to zero or empty lists.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderListResult(
    val items: ArrayList<OrderListItem>? = arrayListOf(),
    val pages: Int? = 0,
    val total: Int? = 0,
    val balance: Double? = 0.0,
    val valuesByCurrency: ArrayList<OrderCurrencyItem>? = arrayListOf()
)

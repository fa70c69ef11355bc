/*
 * Pairs a quantity with a value, both kept as strings that default to empty.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderCurrencyItem(
    val quantity: String? = "",
    val value: String? = ""
)

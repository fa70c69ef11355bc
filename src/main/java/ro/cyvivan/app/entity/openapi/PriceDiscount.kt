/*
 * Immutable Jackson-mapped discount with amount and percentage defaulting to 0 and an empty label.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PriceDiscount(
    val amount: Int? = 0,
    val percentage: Int? = 0,
    val label: String? = ""
)

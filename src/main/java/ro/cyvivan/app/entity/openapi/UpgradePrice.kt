/*
 * Carries an upgrade's price in credits and euro, with voucher, missing-credit and discount
 * details.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Every field is nullable, so callers must check for null despite the defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpgradePrice(
    val additionalCredits: Int? = 0,
    val credits: Int? = 0,
    val euroPrice: String? = "",
    val euroPriceRaw: String? = "",
    val id: String? = "",
    val voucherDiscountCredits: Int? = 0,
    val missingCredits: Int? = 0,
    val walletUsage: String? = "",
    val discounts: List<PriceDiscount>? = listOf()
)

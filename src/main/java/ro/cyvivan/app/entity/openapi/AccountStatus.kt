/*
 * Pairs optional order and premium details from JSON; any absent part stays null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AccountStatus(
	var orderInfo: OrderInfo? = null,
	var premiumInfo: PremiumInfo? = null
)

/*
 * Describes a subscription package with its benefit list, base and current price, currency,
 * pricing type and a selected flag, all nullable with non-null defaults; unknown JSON fields are
 * ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserSubscriptionPackage(
        var id: Int? = 0,
        var title: String? = "",
        var description: String? = "",
        var benefits: List<UserSubscriptionBenefit>? = emptyList(),
        var price: Int? = 0,
        var currentPrice: Int? = 0,
        var currency: String? = "",
        var pricingType: String? = "",
        var selected: Boolean? = false
)

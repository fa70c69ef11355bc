/*
 * Holds one subscription benefit's text and type, both nullable and defaulting to empty strings.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserSubscriptionBenefit(
        var text: String? = "",
        var type: String? = ""
)

/*
 * Carries a subscription payment's package id as an Int, defaulting to 0.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionPaymentRequest(
    var packageId: Int? = 0
)

/*
 * Holds subscription status read from JSON; every field is nullable, and unknown JSON properties
 * are skipped.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionStatsResponse(
    val closeRequestDate: String? = null,
    val currentPackage: Subscription? = null,
    val nextInvoiceDay: String? = null,
)

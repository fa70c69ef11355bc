/*
 * Holds a package id, customer and payment type id, with a credit card id that defaults to 0.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Jackson skips unknown JSON fields instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
data class SubscriptionOrderRequest(
        var packageId: String,
        var customer: Customer,
        var paymentTypeId: String,
        var creditCardId: Int=0
)

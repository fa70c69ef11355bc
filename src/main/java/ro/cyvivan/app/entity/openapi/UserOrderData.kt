/*
 * Holds a user's order details for Jackson binding; each field is nullable and mutable, with a
 * non-null default.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserOrderData(
    var firstName: String? = "",
    var lastName: String? = "",
    var email: String? = "",
    var address: String? = "",
    var amount: Int? = 0,
    var creditCardId: Int? = 0,
    var saveCard: Boolean? = true
)

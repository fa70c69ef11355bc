/*
 * Buyer name, address, email, price and package id, all nullable and null when their JSON key is
 * missing.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentDetailWrite(
    var firstName: String? = null,
    var lastName: String? = null,
    var address: String? = null,
    var email: String? = null,
    var price: Double? = null,
    var packageId: Int? = null,
)

/*
 * A mutable customer record with company, contact and name fields that Jackson can fill from JSON.
 */
package ro.cyvivan.app.entity.openapi

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.entity.Phone

/**
 * Unknown JSON properties are skipped; id and phone default to null, every other field to an empty
 * string.
 */
@StabilityInferred(parameters = 0)
@JsonIgnoreProperties(ignoreUnknown = true)
data class Customer(
    var id: String? = null,
    var vatNumber: String? = "",
    var registrationNumber: String? = "",
    var companyName: String? = "",
    var address: String? = "",
    var phone: Phone? = null,
    var formattedPhoneNumber: String? = "",
    var email: String? = "",
    var firstName: String? = "",
    var lastName: String? = "",
    var city: String? = ""
)

/*
 * Groups a customer's name, email, address and id as nullable strings defaulting to empty, read by
 * Jackson, which skips unknown keys.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserCustomerHelper (
    var firsName : String? = "",
    var lastName : String? = "",
    var email    : String? = "",
    var address  : String? = "",
    var customerId : String? = ""
)

/*
 * Holds an optional phone number for JSON mapping, with a check for an unfilled value.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneNumberWrite(
    var number: String? = null
) {

    @JsonIgnore
    fun empty() = number == null || number?.isBlank() == true || number == DEFAULT_COUNTRY_CODE

    companion object {

        private const val DEFAULT_COUNTRY_CODE = "+40"
    }
}

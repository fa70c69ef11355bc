/*
 * Holds one phone number as a string, which stays null when the JSON omits it.
 */
package ro.cyvivan.app.entity.openapi

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@StabilityInferred(parameters = 0)
@JsonIgnoreProperties(ignoreUnknown = true)
data class CustomerPhone(
        var number:String?=null
)

/*
 * Holds a shirt size and an address, both defaulting to empty strings.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class TShirtWrite(
        var size: String = "",
        var address: String = ""
)

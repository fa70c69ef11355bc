/*
 * Wraps one location string, empty by default, for JSON mapping.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class LocationStringHelperClass
    (
    var location: String = ""
)

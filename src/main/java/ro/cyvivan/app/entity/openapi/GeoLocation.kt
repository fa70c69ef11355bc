/*
 * Read-only latitude and longitude pair; coordinates missing from the JSON stay null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class GeoLocation(
    val lat: Double? = null,
    val lng:Double? = null,
)

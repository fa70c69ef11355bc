/*
 * Holds a latitude and longitude read from JSON; missing values default to 0.0.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class DetectedLocation(
        val lat: Double = 0.0,
        val lng: Double = 0.0
)

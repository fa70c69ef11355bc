/*
 * Carries three optional strings bound from JSON; unknown JSON properties are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AlumniExperience (
    val title: String? = null,
    val period: String? = null,
    val location: String? = null
)

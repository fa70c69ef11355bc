/*
 * Carries an experience duration string parsed from JSON, ignoring unknown properties.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ExperienceSummary(
    var duration: String? = null,
)

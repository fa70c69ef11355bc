/*
 * Request body with one optional experienceOccupation string, read from JSON with unknown keys
 * ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ClaimProfileRequestBody(
    var experienceOccupation: String? = null,
)

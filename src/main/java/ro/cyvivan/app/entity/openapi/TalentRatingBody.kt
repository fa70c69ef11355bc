/*
 * Request body carrying a single rating value as a float.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class TalentRatingBody(
    var rating: Float,
)

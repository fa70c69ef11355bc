/*
 * Nullable JSON-mapped card with an id, label, float rating, activation count and rating detail;
 * unknown properties are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmployerRatingCardData(
    val id: String? = null,
    val label: String? = null,
    val rating: Float? = null,
    val nrActivation: Int? = null,
    val ratingDetailObject: RatingDetailObject? = null
)

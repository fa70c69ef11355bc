/*
 * Rating summary: average, review count, the rating given as a whole number, and whether rating is
 * allowed.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class TalentRatingRead(
    var averageRating: Float? = 0f,
    var reviewsCount: Int? = 0,
    var ratingGiven: Int? = 0,
    var canRate: Boolean? = false,
)

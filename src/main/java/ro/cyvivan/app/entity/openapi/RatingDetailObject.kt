/*
 * Per-category rating values plus activations and a selection flag, read from JSON.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RatingDetailObject(
    val benefitRating: Float? = 0f,
    val environmentRating: Float? = 0f,
    val managementRating: Float? = 0f,
    val careerRating: Float? = 0f,
    val activations: ArrayList<Activations> = ArrayList(),
    val selected: Boolean = false
)

/*
 * Submitted rating: general and four category scores plus pro and con remarks.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Fields default to null, keeping unset scores distinct from zero.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RatingWrite(var generalRating: Int? = null, var benefitsRating: Int? = null,
                       var environmentRating: Int? = null, var managementRating: Int? = null,
                       var careerRating: Int? = null, var proObservation: String? = null,
                       var consObservation: String? = null)

/*
 * Employer details for a job, read by Jackson: unknown JSON keys are ignored and every field
 * defaults to null, so an absent key leaves null instead of failing.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobDetailEmployer(
    val employerName: String? = null,
    val employerLogo: String? = null,
    val employerId: Int? = null,
    val slug: String? = null,
    val confidential: Boolean? = null,
    val rating: Float? = null,
    val description: String? = null,
    val responsive: Boolean? = null,
    val premium: Boolean? = null,
    val images: List<JobDetailImage>? = null,
    val showRating: Boolean? = null
)

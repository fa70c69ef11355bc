/*
 * Holds a company review as nullable, read-only fields that Jackson binds from JSON; both ratings
 * stay strings, so any numeric parsing falls to callers.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class BjFeedCompanyReview(
    val candidateName: String? = null,
    val candidateSlug: String? = null,
    val candidateImageUrl: String? = null,
    val companyName: String? = null,
    val companySlug: String? = null,
    val companyRating: String? = null,
    val companyAvgRating: String? = null,
    val jobTitle: String? = null,
    val companyLogoUrl: String? = null,
    val jobImageUrl: String? = null,
    val workplaceSlug: String? = null,
    val workplaceLogoUrl: String? = null
) {
    /**
     * Like the hire entry, this prints just the job title, falling back to an empty string.
     */
    override fun toString(): String {
        return jobTitle ?: ""
    }
}

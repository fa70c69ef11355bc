/*
 * Holds a candidate hire as nullable fields that Jackson can bind from JSON, ignoring unknown
 * properties; some fields are mutable, others read-only.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class BjFeedCandidateHire(
    var companyName: String? = null,
    val companyLogoUrl: String? = null,
    var candidateName: String? = null,
    var candidateSlug: String? = null,
    var jobTitle: String? = null,
    var candidateImageUrl: String? = null,
    val workplaceSlug: String? = null,
    val workplaceLogoUrl: String? = null
) {
    /**
     * Returns only the job title, or an empty string when it is null.
     */
    override fun toString(): String {
        return jobTitle ?: ""
    }
}

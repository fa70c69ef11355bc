/*
 * Holds a salary-add feed event's details as nullable strings, bound by Jackson with unknown
 * properties ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class BjFeedSalaryAdd(
    var candidateName: String? = null,
    var candidateSlug: String? = null,
    var candidateImageUrl: String? = null,
    var companyName: String? = null,
    var candidateSalary: String? = null,
    var jobTitle: String? = null,
    var candidateSuggestedSalaryRange: String? = null
) {
    /**
     * Renders just the job title, or an empty string when it is null.
     */
    override fun toString() = jobTitle ?: ""
}

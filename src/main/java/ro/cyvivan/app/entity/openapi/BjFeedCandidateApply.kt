/*
 * Carries one candidate-apply feed item read from JSON as a plain class, so it lacks data-class
 * equals and copy; every property except jobImageUrl stays mutable.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class BjFeedCandidateApply(

    var candidateName: String? = null,
    var candidateSlug: String? = null,
    var candidateImageUrl: String? = null,
    var companyName: String? = null,
    var companySlug: String? = null,
    var jobTitle: String? = null,
    var jobSlug: String? = null,
    var companyLogoUrl: String? = null,
    val jobImageUrl: String? = null,

)

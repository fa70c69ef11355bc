/*
 * Carries a feed event's payload as six nullable variants, each defaulting to null so Jackson
 * binds only those present.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * JSON properties with no matching field are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BjFeedEventData(
    var salaryAdd: BjFeedSalaryAdd? = null,
    var candidateHire: BjFeedCandidateHire? = null,
    var companyHire: BJFeedCompanyHire? = null,
    var companyReview: BjFeedCompanyReview? = null,
    var candidateApply: BjFeedCandidateApply? = null,
    var applicationViewed: BjFeedApplicationViewed? = null
)

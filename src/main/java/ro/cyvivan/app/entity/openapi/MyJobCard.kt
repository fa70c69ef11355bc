/*
 * Carries one job listing's summary read from JSON: its title, slug, locations and company, view
 * and like counts, applicant counts for each stage, and activation details. Every property has a
 * default, so a key missing from the JSON leaves 0, false or null in its place.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Keys in the JSON that match no property are skipped, so they don't stop deserialization with an
 * error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MyJobCard(
    var id: Int = 0,
    var title: String? = null,
    var slug: String? = null,
    var expiresIn: Int? = 0,
    var location: String? = null,
    var numberOfViews: Int? = 0,
    var numberOfApplicants: Int = 0,
    var numberOfNewApplicants: Int = 0,
    var numberOfViewedApplicants: Int = 0,
    var numberOfShortlistedApplicants: Int = 0,
    var numberOfInterviewApplicants: Int = 0,
    var numberOfOfferedApplicants: Int = 0,
    var numberOfLikes: Int = 0,
    var needsHighlight: Boolean = false,
    var activationInfo: ActivationInfo? = null,
    var companyName: String? = null,
    var salaryRange: String? = null,
    var locations: List<String>? = null,
    var eligibleForInstantActivation: Boolean? = null,
    var state: String? = null
)

/*
 * Carries one application-viewed feed item read from JSON, with company, job and workplace names,
 * slugs and images; every field defaults to null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Extra JSON properties are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BjFeedApplicationViewed(
    val companyName: String? = null,
    val companySlug: String? = null,
    val jobTitle: String? = null,
    val jobImageName: String? = null,
    val jobImageUrl: String? = null,
    val companyLogoName: String? = null,
    val companyLogoUrl: String? = null,
    val jobApplied: Boolean? = null,
    val jobSlug: String? = null,
    val workplaceName: String? = null,
    val workplaceSlug: String? = null,
    val workplaceLogoName: String? = null,
    val workplaceLogoUrl: String? = null
)

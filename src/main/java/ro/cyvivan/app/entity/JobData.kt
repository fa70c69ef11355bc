/*
 * Holds one job listing read from JSON by Jackson: title, company, salary, locations, translations
 * and pending interview questions, along with per-user flags such as liked, disliked, applied and
 * selected.
 */
package ro.cyvivan.app.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.entity.openapi.JobInterviewQuestion
import ro.cyvivan.app.entity.openapi.JobTranslationRead

/**
 * Extra JSON properties are skipped instead of failing the read. Every constructor parameter has a
 * default, so missing keys keep null, zero or false. Only showApplicationInfo and state are
 * read-only.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JobData (
    var id: Int = 0,
    var slug: String? = null,
    var title: String? = null,
    var rating: Double? = null,
    var locations: ArrayList<JobLocation>? = null,
    var companyName: String? = null,
    var companyLogo: String? = null,
    var salary: String? = null,
    var estimatedSalary: String? = null,
    var applications: Int? = null,
    var appliedAt: String? = null,
    var applicationViewedAt: String? = null,
    var liked: Boolean = false,
    var disliked: Boolean = false,
    var responsive: Boolean = false,
    var premium: Boolean = false,
    var highlighted: Boolean? = false,
    var applicationType: Int? = null,
    var autoApply: Boolean = false,
    var ownApplyUrl: String? = null,
    var active: Boolean = false,
    var selected: Boolean = false,
    var translations: ArrayList<JobTranslationRead>? = null,
    var unansweredJobInterviewQuestions: ArrayList<JobInterviewQuestion>? = null,
    val showApplicationInfo: Boolean? = false,
    val state: String? = null
)

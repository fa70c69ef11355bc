/*
 * Holds the details of one job posting as Jackson reads them from JSON, with nested types for
 * locations, employer, workplace, benefits, skills, languages and translations. Every property is
 * nullable or has a default, so a JSON object missing any key still maps. The last five properties
 * are mutable, so code can set them after parsing; they default to 0, empty strings or false
 * rather than null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are skipped instead of making deserialization throw, so added keys in
 * the input do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JobDetail(
    val jobId: Int? = null,
    val title: String? = null,
    val slug: String? = null,
    val locations: ArrayList<JobDetailGeneralObject>? = null,
    val employmentTypes: List<String>? = null,
    val remote: Boolean? = null,
    val partialRemote: Boolean? = null,
    val relocation: Boolean? = null,
    val salary: String? = null,
    val employer: JobDetailEmployer? = null,
    val vacancies: Int? = null,
    val allInclusive: Boolean? = null,
    val miniInterview: Boolean? = null,
    val totalViews: Int? = null,
    val workplace: JobDetailWorkplace? = null,
    val description: String? = null,
    val benefits: ArrayList<JobDetailBenefit>? = null,
    val salaryConfidential: Boolean? = null,
    val workSchedule: String? = null,
    val careerLevels: ArrayList<JobDetailGeneralObject>? = null,
    val escoSkills: ArrayList<EscoSkill>? = null,
    val highlighted: Boolean? = null,
    val interviewStages: String? = null,
    val active: Boolean? = null,
    val applicationType: Int? = null,
    val spokenLanguages: ArrayList<JobDetailSpokenLanguage>? = null,
    val hasOwnApplyUrl: Boolean? = null,
    val ownApplyUrl: String? = null,
    val estimatedSalary: String? = null,
    val ogImgUrl: String? = null,
    var timeSpentOn: Long = 0L,
    var translations: ArrayList<JobTranslationRead>? = null,
    var shareUrl: String? = "",
    var workplaceJob: Boolean? = false,
    var state: String? = ""
)

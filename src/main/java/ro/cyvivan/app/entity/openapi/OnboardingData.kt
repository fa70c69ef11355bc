/*
 * Holds the answers gathered during onboarding as one Jackson-mapped object: job titles,
 * locations, experience, skills, spoken languages and salary.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.entity.JobTitleAutocompleteResult
import ro.cyvivan.app.entity.candidate.Skill
import ro.cyvivan.app.entity.candidate.SpokenLanguage

/**
 * Unknown JSON keys are skipped, and every field has a non-null default, so a missing key leaves
 * an empty list or a fresh object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OnboardingData(
    var jobTitles: ArrayList<JobTitleAutocompleteResult> = arrayListOf(),
    var locations: ArrayList<String> = arrayListOf(),
    var experience: ExperienceWrite = ExperienceWrite(),
    var skills: ArrayList<Skill> = arrayListOf(),
    var languages: ArrayList<SpokenLanguage> = arrayListOf(),
    var salary: SalaryWriteDataObject = SalaryWriteDataObject(),
)

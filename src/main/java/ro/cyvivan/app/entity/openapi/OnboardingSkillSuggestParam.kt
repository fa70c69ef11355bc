/*
 * Jackson-mapped job title strings plus experience, with empty defaults for missing keys.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class OnboardingSkillSuggestParam(
    var jobTitle: ArrayList<String> = arrayListOf(),
    var experience: ExperienceWrite = ExperienceWrite(),
)

package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.ArrayList

import ro.cyvivan.app.entity.JobTitleAutocompleteResult

@JsonIgnoreProperties(ignoreUnknown = true)
class OnboardWizardDataWrite(
    var jobTitle: ArrayList<JobTitleAutocompleteResult>? = null,
    var locationList: ArrayList<String>? = null,
    var experience: ExperienceWrite? = null,
    var skill: ArrayList<String>? = null,
    var language: ArrayList<SpokenLanguageWrite>? = null,
    var salary: SalaryWriteDataObject? = null
) {
    /**
     * @param onboardingData source data we map from
     *
     * constructor immediately takes all source data information and transform it into a write object.
     * here we decide what data we need to extract and what format should it be extracted into.
     *
     */
    constructor(onboardingData: OnboardingData) : this() {
        // An empty list or a default-valued object leaves the matching field null rather than
        // empty.
        if (onboardingData.jobTitles.isNotEmpty()) jobTitle = onboardingData.jobTitles
        if (onboardingData.locations.isNotEmpty()) locationList = onboardingData.locations
        // A value equal to a freshly built ExperienceWrite counts as unset.
        if (onboardingData.experience != ExperienceWrite()) experience = onboardingData.experience
        // Skills without an id are dropped; if none has one, skill becomes an empty list, not
        // null.
        if (onboardingData.skills.isNotEmpty()) skill =
            onboardingData.skills.mapNotNullTo(ArrayList()) { it.id }
        // The level id is sent as a string, so level id 3 becomes "3".
        if (onboardingData.languages.isNotEmpty()) language =
            onboardingData.languages.mapTo(ArrayList()) { SpokenLanguageWrite(it.language, it.level.id.toString()) }
        if (onboardingData.salary != SalaryWriteDataObject()) salary = onboardingData.salary
    }

    override fun toString(): String {
        return "OnboardingWizardDataWrite(jobTitle=$jobTitle, locationList=$locationList, experience=$experience," +
                " skill=$skill, language=$language, salary=$salary)"
    }


}

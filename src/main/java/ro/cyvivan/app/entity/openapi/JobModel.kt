/*
 * Holds one job posting as read from and written to JSON through Jackson, covering pay, placement,
 * locations, languages, skills, interview setup, employer and status flags. Other models in this
 * package (work placement, spoken languages, skills, interview questions, assigned domain,
 * employer) and the company Bundle are nested inside it. All properties are mutable, so a caller
 * can fill or change the model after it is built.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import ro.cyvivan.app.entity.company.Bundle

/**
 * With NON_NULL, a property is left out of the output only while it is null, so nullable fields
 * that default to null, such as careerLevels or employer, disappear until set, while defaults like
 * empty lists, false and a salaryMin of 0 are still written. ignoreUnknown lets input with extra
 * fields be read without failing. isTitleEditable also binds its setter to the same JSON name, so
 * that name is used when Jackson writes through the setter as well as through the constructor.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class JobModel(
    @param:JsonProperty("jobId") var jobId: Int = 0,
    @param:JsonProperty("title") var title: String? = null,
    @param:JsonProperty("vacancies") var vacancies: Int = 0,
    @param:JsonProperty("employmentTypes") var employmentTypes: ArrayList<String>? = ArrayList<String>(),
    @param:JsonProperty("salaryMin") var salaryMin: Int? = 0,
    @param:JsonProperty("salaryMax") var salaryMax: Int? = 0,
    @param:JsonProperty("salary") var salary: String? = "",
    @param:JsonProperty("salaryConfidential") var salaryConfidential: Boolean? = false,
    @param:JsonProperty("workPlacement") var workPlacement: WorkPlacement? = WorkPlacement.OFFICE,
    @param:JsonProperty("locations") var locations: ArrayList<String>? = ArrayList<String>(),
    @param:JsonProperty("hiringRelocate") var hiringRelocate: Boolean? = false,
    @param:JsonProperty("allLanguagesRequired") var allLanguagesRequired: Boolean? = false,
    @param:JsonProperty("description") var description: String = "",
    @param:JsonProperty("careerLevels") var careerLevels: ArrayList<String>? = null,
    @param:JsonProperty("spokenLanguages") var spokenLanguages: ArrayList<SpokenLanguageWrite>? = null,
    @param:JsonProperty("companyName") var companyName: String? = null,
    @param:JsonProperty("bundle") var bundle: Bundle? = null,
    @param:JsonProperty("ownApplyUrl") var ownApplyUrl: String? = null,
    @param:JsonProperty("subscribers") var subscribers: ArrayList<Int>? = ArrayList<Int>(),
    @param:JsonProperty("benefits") var benefits: ArrayList<Int>? = null,
    @param:JsonProperty("domain") var domain: String? = null,
    @param:JsonProperty("assignedDomain") var assignedDomain: AssignedDomain? = null,
    @param:JsonProperty("skills") var skills: ArrayList<OperationSkill>? = null,
    @param:JsonProperty("interviewQuestions") var interviewQuestions: ArrayList<InterviewQuestion>? = null,
    @param:JsonProperty("internalAgent") var internalAgent: Boolean = false,
    @param:JsonProperty("workSchedule") var workSchedule: String? = null,
    @param:JsonProperty("interviewStages") var interviewStages: String? = null,
    @JsonProperty("packageId") var packageId: String? = null,
    @JsonProperty("active") var active: Boolean? = false,
    @param:JsonProperty("inActivePeriod") var inActivePeriod: Boolean? = false,
    @JsonProperty("withContactCredit") var withContactCredit: Boolean? = false,
    @JsonProperty("employer") var employer: OpenApiEmployer? = null,
    @JsonProperty("selected") var selected: Boolean = false,
    @param:JsonProperty("isTitleEditable") @set:JsonProperty("isTitleEditable") var isTitleEditable: Boolean? = false,
) {

}

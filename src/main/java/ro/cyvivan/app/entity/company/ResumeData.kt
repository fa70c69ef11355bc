/*
 * Holds one candidate's resume record: identity and contact details, experience, education,
 * skills, languages, pricing, salary expectations, messaging and subscription flags, and interview
 * videos. It has no methods of its own, so callers read and assign its properties directly, and
 * Jackson fills it from JSON.
 */
package ro.cyvivan.app.entity.company

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.entity.PrivateInformation
import ro.cyvivan.app.entity.openapi.ExperienceSummary
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.Preference
import ro.cyvivan.app.entity.openapi.SkillWithHighlight
import ro.cyvivan.app.entity.openapi.TagCloudObject
import ro.cyvivan.app.entity.openapi.TalentRatingRead

/**
 * Unknown JSON keys are skipped rather than failing the read. Because every constructor parameter
 * has a default, Kotlin also emits a no-argument constructor. The generated equals, hashCode and
 * copy cover every constructor property, timeSpentOn included. Most properties are var, so
 * changing one after an instance is placed in a hash-based collection changes its hash.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResumeData(
	var id: Int? = 0,
	var slug: String? = "",
	var privateInformation: PrivateInformation? = null,
	var location: String? = null,
	var age: String? = null,
	var gender: String? = null,
	var imgUrl: String? = null,
	var application: Application? = null,
	var applications: ArrayList<Application>? = null,
	var leadExperience: CvViewExperience? = null,
	var experiences: ArrayList<CvViewExperience>? = null,
	var shortDescription: String? = null,
	var licenceCatB: Boolean? = false,
	var preferences: ArrayList<Preference>? = null,
	var studies: ArrayList<CvViewEducation>? = null,
	var skills: ArrayList<String>? = null,
	var skillsWithHighlight: ArrayList<SkillWithHighlight>? = null,
	var extraSkills: ArrayList<String>? = null,
	var availableLanguages: ArrayList<String>? = null,
	var spokenLanguages: ArrayList<SpokenLanguageRead>? = null,
	var cvCompletion: Int? = 0,
	var price: String? = "",
	var fullPrice: Int? = 0,
	var activityStatus: String? = null,
	var locked: Boolean? = false,

	var privacyLevel: Int? = 0,

	var expectedSalary: Int? = 0,
	var salaryCurrency: String? = "",
	var salaryConfidential: Boolean? = false,

	// Local-only value, excluded from (de)serialization
	@JsonIgnore
	var timeSpentOn: Long = 0,

	var interest: Interest? = null,
	var experienceSummary: ExperienceSummary? = null,
	var online: Boolean? = false,
	var hasUnreadMessage: Boolean? = false,
	var unreadMessageCount: Int? = 0,
	var hasUserSubscription: Boolean? = false,
	var hasResume: Boolean? = false,
	val tagCloud: ArrayList<TagCloudObject>? = null,
	val talentRatingData: TalentRatingRead? = null,
	val interviewVideos: ArrayList<InterviewVideoItem>? = null,
	val jobInterviewVideos: ArrayList<InterviewVideoItem>? = null
)

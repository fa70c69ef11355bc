/*
 * Holds a resume's fields in the form used for lists, and Jackson skips unknown JSON properties
 * when reading it. The secondary constructor first applies the primary defaults, then copies
 * matching fields from a ResumeData. Fields it never sets keep their defaults: interviewFolder,
 * isOwnCv, hasResume, the subscription and video flags, videos and the like fields. Because every
 * read goes through a safe call, a null source leaves slug empty and sets every other copied field
 * to null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.extensions.toIntNonNull
import ro.cyvivan.app.entity.PrivateInformation
import ro.cyvivan.app.entity.company.Application
import ro.cyvivan.app.entity.company.CvViewEducation
import ro.cyvivan.app.entity.company.CvViewExperience
import ro.cyvivan.app.entity.company.Interest
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.company.SpokenLanguageRead

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResumeDataForList(
		var slug: String = "",
		var privateInformation: PrivateInformation? = null,
		var location: String? = null,
		var age: String? = null,
		var gender: String? = null,
		var imgUrl: String? = null,
		var application: Application? = null,
		var applications: ArrayList<Application>? = null,
		var interviewFolder: ArrayList<InterviewFolder>? = null,
		var leadExperience: CvViewExperience? = null,
		var experiences: ArrayList<CvViewExperience>? = null,
		var shortDescription: String? = null,
		var preferences: ArrayList<String>? = null,
		var studies: ArrayList<CvViewEducation>? = null,
		var skills: ArrayList<String>? = null,
		var skillsWithHighlight: ArrayList<SkillWithHighlight>? = null,
		var extraSkills: ArrayList<String>? = null,
		var availableLanguages: ArrayList<String>? = null,
		var spokenLanguages: ArrayList<SpokenLanguageRead>? = null,
		var cvCompletion: Int? = 0,
		var price: Int? = 0,
		var activityStatus: String? = null,
		var locked: Boolean? = false,
		var privacyLevel: Int? = 0,
		var expectedSalary: Int? = 0,
		var salaryCurrency: String? = "",
		var salaryConfidential: Boolean? = false,
		var interest: Interest? = null,
		var experienceSummary: String? = null,
		var online: Boolean? = false,
		var hasUnreadMessage: Boolean? = false,
		var isOwnCv: Boolean? = false,
		var hasResume: Boolean? = false,
		var accessToPrivateInformation: Boolean? = false,
		var hasUserSubscription : Boolean? = false,
		var hasInterviewVideo: Boolean? = false,
		var hasJobInterviewVideo: Boolean? = false,
		val videos: ArrayList<InterviewVideoItem> = arrayListOf(),
		val likedByMe: Boolean = false,
		val dislikedByMe: Boolean = false,
		val numberOfLikes: Int = 0
) {
	constructor(resumeData: ResumeData?) : this() {
		// Slug is the only copied field with a fallback, so it stays non-null even when the source
		// or its slug is null.
		slug = resumeData?.slug ?: ""
		privateInformation = resumeData?.privateInformation
		location = resumeData?.location
		age = resumeData?.age
		gender = resumeData?.gender
		imgUrl = resumeData?.imgUrl
		application = resumeData?.application
		applications = resumeData?.applications
		leadExperience = resumeData?.leadExperience
		experiences = resumeData?.experiences
		shortDescription = resumeData?.shortDescription
		// Keeps each element's value unless it is null or blank, then wraps the result in a new
		// ArrayList; for values "Remote", "" and null this gives ["Remote"], and a null source
		// list gives null.
		preferences = resumeData?.preferences?.mapNotNull { it.value.takeIf { !it.isNullOrBlank() } }?.let { ArrayList(it) }
		studies = resumeData?.studies
		skills = resumeData?.skills
		skillsWithHighlight = resumeData?.skillsWithHighlight
		extraSkills = resumeData?.extraSkills
		availableLanguages = resumeData?.availableLanguages
		spokenLanguages = resumeData?.spokenLanguages
		// The copy replaces the default of 0, so a null source or null cvCompletion leaves null
		// here, not 0; the same holds for locked, privacyLevel and the other defaulted fields.
		cvCompletion = resumeData?.cvCompletion
		// Unlike the other numeric fields, price passes through toIntNonNull before being stored.
		price = resumeData?.price.toIntNonNull()
		activityStatus = resumeData?.activityStatus
		locked = resumeData?.locked
		privacyLevel = resumeData?.privacyLevel
		expectedSalary = resumeData?.expectedSalary
		salaryCurrency = resumeData?.salaryCurrency
		salaryConfidential = resumeData?.salaryConfidential
		interest = resumeData?.interest
		// Only the duration of the source summary is kept, and a null summary gives null.
		experienceSummary = resumeData?.experienceSummary?.duration
		online = resumeData?.online
		hasUnreadMessage = resumeData?.hasUnreadMessage
	}
}

/*
 * Carries a person's contact details, files, links and interview video lists as nullable fields
 * that Jackson fills from JSON, ignoring any keys the class lacks.
 */
package ro.cyvivan.app.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.entity.candidate.Attachment
import ro.cyvivan.app.entity.company.PersonalLink
import ro.cyvivan.app.entity.openapi.InterviewVideoItem

@JsonIgnoreProperties(ignoreUnknown = true)
data class PrivateInformation(
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var videoUrl: String? = null,
    var attachments: ArrayList<Attachment>? = null,
    var personalLinks: ArrayList<PersonalLink>? = null,
    val interviewVideos: ArrayList<InterviewVideoItem>? = null,
    val jobInterviewVideos: ArrayList<InterviewVideoItem>? = null,
    var interviewVideoStatus: String? = null
) {
    /**
     * Pairs each status with its lowercase text; interviewVideoStatus is a plain String, not this
     * enum type.
     */
    enum class InterviewVideoStatus(var type: String) {
        PROCESSING("processing"),
        COMPLETED("completed"),
        MISSING("missing")
    }
}

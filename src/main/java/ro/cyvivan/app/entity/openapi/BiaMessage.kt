/*
 * Chat message data that Jackson can fill from JSON; every field has a default, so absent keys
 * leave null, false or empty lists.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.entity.JobData

/**
 * Unknown keys are dropped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BiaMessage(
    val id: String? = null,
    val type: String? = null,
    val content: String? = null,
    val name: String? = null,
    var suggestions: ArrayList<String> = ArrayList(),
    var jobList: List<JobData> = ArrayList(),
    var resumeList: List<ResumeDataForList> = ArrayList(),
    var successStoryList: List<SuccessStory> = ArrayList(),
    val response_metadata: BiaChatMetadata? = null,
    var hasLoadMoreButton: Boolean? = false,
    var jobSearchIntent: ChatJobSearchIntent? = null
)

/*
 * Carries optional job search results, resume search results and the job search request that
 * produced them; any field missing from the JSON stays null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.entity.candidate.JobSearch

@JsonIgnoreProperties(ignoreUnknown = true)
data class BiaChatCustomData(
    val jobSearchResults: ChatJobDataListResponse? = null,
    val resumeSearchResults: ChatResumeListResponse? = null,
    val jobSearchRequest: JobSearch? = null,
)

/*
 * Request options for interview questions: a question status, the job slugs to filter by and one
 * job slug to sort by.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobInterviewRequestBody(
    val questionStatus: String? = null,
    val filterJobSlugs: List<String> = listOf(),
    val sortJobSlug: String? = null
)

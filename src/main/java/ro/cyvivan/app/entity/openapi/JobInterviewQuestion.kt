/*
 * Groups the interview questions for one job, which is identified by its title and slug.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobInterviewQuestion(
    val jobTitle: String? = null,
    val jobSlug: String? = null,
    val questions: List<QuestionItem>? = null
)

/*
 * One page of interview question groups, with the total count, the current page and the number of
 * pages; defaults are an empty list and zeros.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class JobInterviewQuestionList (
    val items: List<JobInterviewQuestion>? = listOf(),
    val total: Int? = 0,
    val page: Int? = 0,
    val pages: Int? = 0
)

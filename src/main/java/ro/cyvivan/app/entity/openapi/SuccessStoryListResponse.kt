/*
 * Wraps a list of success stories, which is empty rather than null when none are given.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SuccessStoryListResponse(
    val items: List<SuccessStory> = emptyList(),
)

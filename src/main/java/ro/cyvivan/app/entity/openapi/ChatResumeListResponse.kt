/*
 * Resume list read from JSON; items hold bare ResumeDataForList values, not the scored
 * ChatResumeListItem entries.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatResumeListResponse (
    val items: List<ResumeDataForList>? = null,
    val cursor: String? = null,
    val type: String? = null,
)

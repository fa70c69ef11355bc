/*
 * Scored resume entry read from JSON; unknown keys are skipped, and any absent key leaves its
 * field null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatResumeListItem (
    val id: Int? = null,
    val score: Double? = null,
    val data: ResumeDataForList? = null,
)

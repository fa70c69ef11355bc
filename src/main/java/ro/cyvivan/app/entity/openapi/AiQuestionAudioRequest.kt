/*
 * Carries the optional text and language for a question audio request; both default to null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AiQuestionAudioRequest(
    val text: String? = null,
    val language: String? = null
)

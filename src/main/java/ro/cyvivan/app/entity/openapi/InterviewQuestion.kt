/*
 * Interview question read by Jackson, which skips unknown fields; absent fields default to null
 * id, empty text and false flags.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class InterviewQuestion(
    val id: Int? = null,
    var question: String = "",
    var enabled: Boolean = false,
    var readOnly: Boolean = false
)

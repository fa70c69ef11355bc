/*
 * One interview question with its id, text, audio URL and recorded answers; every field is
 * nullable.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class QuestionItem(
    val questionId: Int? = null,
    val question: String? = null,
    val audioUrl: String? = null,
    val answer:  List<AiInterviewVideoWrite>? = null
    )

/*
 * Optional self-interview entry: identifier, question, answer and locale.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Null fields are omitted from serialized JSON, so only set values appear.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SelfInterviewWriteV2(var id: String? = null, var question: String? = null, var answer: String? = null, var locale: String? = null)

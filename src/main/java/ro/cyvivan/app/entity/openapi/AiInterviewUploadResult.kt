/*
 * Carries an upload's success flag along with the written video record, which may be null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AiInterviewUploadResult(
    val aiInterviewVideoWrite: AiInterviewVideoWrite?,
    val success: Boolean
)

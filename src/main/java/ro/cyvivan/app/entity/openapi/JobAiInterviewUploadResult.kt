/*
 * Pairs an upload success flag with the optional written video record, ignoring unknown JSON
 * fields.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobAiInterviewUploadResult (
        val aiInterviewVideoWrite: JobAiInterviewVideoWrite?,
        val success: Boolean
)

/*
 * Jackson-mapped body of five optional string fields, each null when absent from the JSON.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobPostBodyResponse(
    val slug: String? = null,
    val message: String? = null,
    val nextStep: String? = null,
    val publicUrl: String? = null,
    val status: String? = null,
)

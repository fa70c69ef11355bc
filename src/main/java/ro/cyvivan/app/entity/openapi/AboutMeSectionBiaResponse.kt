/*
 * Holds one optional response string; unknown JSON fields are skipped on reading.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AboutMeSectionBiaResponse(
    var response: String? = null
)

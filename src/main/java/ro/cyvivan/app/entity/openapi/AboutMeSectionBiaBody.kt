/*
 * Request body with an optional language and type; unknown JSON fields are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AboutMeSectionBiaBody(
    var language: String? = null,
    var type: String? = null,
)

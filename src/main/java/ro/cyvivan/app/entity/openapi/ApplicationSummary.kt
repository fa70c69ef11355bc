/*
 * Each counter defaults to 0, so a field missing from the JSON reads as zero, while an explicit
 * null stays null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ApplicationSummary (
    val total: Int? = 0,
    val consumed: Int? = 0,
    val remaining: Int? = 0
)

/*
 * Holds a spoken language read from JSON; absent fields keep the non-null defaults and unknown
 * fields are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SpokenLanguageRead(
    var language: String? = "",
    var name: String? = "",
    var flagUrl: String? = "",
    var level: SpokenLanguageLevel? = SpokenLanguageLevel(),
    var highlight: Boolean? = false
)

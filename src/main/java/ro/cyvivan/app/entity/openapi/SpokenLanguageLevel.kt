/*
 * Language level read from JSON, ignoring unknown fields; id defaults to 0.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SpokenLanguageLevel(
    var id: Int? = 0,
    var name: String? = null
)

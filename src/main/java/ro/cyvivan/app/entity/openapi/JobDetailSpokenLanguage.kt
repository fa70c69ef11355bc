/*
 * Spoken language with numeric level, level name and matched flag; missing JSON keys stay null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobDetailSpokenLanguage(
    val name: String? = null,
    val shortName: String? = null,
    val level: Int? = null,
    val levelName: String? = null,
    val matched: Boolean? = null
)

/*
 * Name, slug and tooltip read by Jackson; missing keys stay null, unknown ones are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobDetailGeneralObject(
    val name: String? = null,
    val slug: String? = null,
    val tooltip: String? = null
)

/*
 * Holds an optional numeric id read from JSON, null by default.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SimpleClassWithId(
    val id: Int? = null
)

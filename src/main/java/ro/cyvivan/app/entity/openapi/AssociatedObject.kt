/*
 * Holds an optional id and type read from JSON, ignoring any unknown fields.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AssociatedObject (
    val id: String? = null,
    val type: String? = null,
)

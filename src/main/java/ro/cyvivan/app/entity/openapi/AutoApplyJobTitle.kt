/*
 * Three optional strings bound from JSON; unknown properties are skipped and missing ones stay
 * null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AutoApplyJobTitle (
    val id: String? = null,
    val name: String? = null,
    val type: String? = null
)

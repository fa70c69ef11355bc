/*
 * Holds an escoId and a label, both nullable and read-only. Unknown JSON fields are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class TagCloudObject(
    val escoId: String? = null,
    val label: String? = null
)

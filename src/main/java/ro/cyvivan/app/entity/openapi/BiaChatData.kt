/*
 * Holds one chat message read from JSON: its content, metadata, type, name and id, each of them
 * optional.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class BiaChatData(
    val content: String? = null,
    val response_metadata: BiaChatMetadata? = null,
    val type: String? = null,
    val name: String? = null,
    val id: String? = null,
)

/*
 * Wraps the optional custom data that BiaChatData carries as response metadata.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class BiaChatMetadata(
    val customData: BiaChatCustomData? = null,
)

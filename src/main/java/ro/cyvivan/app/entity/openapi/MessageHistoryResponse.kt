/*
 * Holds a list of BiaMessage and a created_at string read from JSON, skipping unknown keys.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MessageHistoryResponse(
    var messages: List<BiaMessage>? = emptyList(),
    var created_at: String? = null
)

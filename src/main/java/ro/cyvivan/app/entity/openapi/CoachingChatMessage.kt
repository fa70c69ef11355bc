/*
 * Chat message read from JSON or copied from an AIChatMessageHistory, with every field kept
 * non-null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CoachingChatMessage(
    var id: Long = 0,
    var sender: String = "",
    var message: String = "",
    var type: String = ""
) {
    constructor(aiChatMessageHistory: AIChatMessageHistory) : this() {
        // The id is wall-clock milliseconds, so two messages built in the same millisecond get
        // equal ids.
        id = System.currentTimeMillis()
        // Null history fields become empty strings, which keeps these fields non-null.
        sender = aiChatMessageHistory.sender ?: ""
        message = aiChatMessageHistory.message ?: ""
        type = aiChatMessageHistory.type ?: ""
    }
}

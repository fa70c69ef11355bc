/*
 * Holds a conversation as an API response decoded with kotlinx.serialization; id, name and
 * timestamp are required, and every other field falls back to null when missing.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationState
import com.solvidor.clientcore.core.api.models.ConversationTimestamp
import com.solvidor.clientcore.core.api.models.MediaState
import kotlinx.serialization.Serializable

@Serializable
internal class GetConversation(
    val id: String,
    val name: String,
    val timestamp: ConversationTimestamp,
    val display_name: String? = null,
    val state: ConversationState? = null,
    val image_url: String? = null,
    val _embedded: EmbeddedMember? = null,
    val properties: Properties? = null,
    val media_state: MediaState? = null,
): ApiResponse {
    /**
     * Unwraps the single member object nested under "_embedded".
     */
    @Serializable
    data class EmbeddedMember(
        val member: GetMember,
    )
}

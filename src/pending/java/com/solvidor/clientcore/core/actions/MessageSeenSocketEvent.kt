/*
 * Holds a serializable "message seen" event received over the socket and maps it into the
 * MessageSeenEvent conversation model.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.api.models.EventStateBody
import com.solvidor.clientcore.core.api.models.From
import com.solvidor.clientcore.core.api.models.MessageSeenEvent
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageSeenSocketEvent(
    override val body: CSEventStateBody,
    override val id: Int,
    override val cid: String,
    override val from: String? = null,
    val timestamp: String,
    val _embedded: Embedded? = null,
    override val type: String
): SocketConversationEvent {
    /**
     * Maps cid to conversationId, builds From from the optional _embedded value rather than the
     * from string, and keeps only eventId from body; from and type are not carried over.
     */
    override fun toConversationEvent(): ConversationEvent {
        return MessageSeenEvent(
            id = id,
            timestamp = timestamp,
            conversationId = cid,
            from = From(_embedded),
            body = EventStateBody(body.eventId)
        )
    }
}

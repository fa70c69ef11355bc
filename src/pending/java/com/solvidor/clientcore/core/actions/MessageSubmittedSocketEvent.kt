/*
 * Decodes a message-submitted event that arrives over the socket and converts it to the shared
 * ConversationEvent model, renaming cid to conversationId and keeping only the event id from the
 * state body.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.api.models.EventStateBody
import com.solvidor.clientcore.core.api.models.From
import com.solvidor.clientcore.core.api.models.MessageSubmittedEvent
import kotlinx.serialization.Serializable

@Serializable
internal data class MessageSubmittedSocketEvent(
    override val body: CSEventStateBody,
    override val id: Int,
    override val cid: String,
    override val from: String? = null,
    val timestamp: String,
    val _embedded: Embedded? = null,
    override val type: String
) : SocketConversationEvent {
    /**
     * The sender is built from _embedded, not from the from string, and type is not passed on.
     */
    override fun toConversationEvent(): ConversationEvent = MessageSubmittedEvent(
        id = id,
        timestamp = timestamp,
        conversationId = cid,
        from = From(_embedded),
        body = EventStateBody(body.eventId)
    )
}

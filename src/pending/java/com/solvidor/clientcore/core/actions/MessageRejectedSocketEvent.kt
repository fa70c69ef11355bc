/*
 * Decodes a serialized message-rejected socket event and maps it to the MessageRejectedEvent
 * conversation model.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.api.models.EventStateBody
import com.solvidor.clientcore.core.api.models.From
import com.solvidor.clientcore.core.api.models.MessageRejectedEvent
import kotlinx.serialization.Serializable

/**
 * The Message Rejected event.
 */
@Serializable
internal data class MessageRejectedSocketEvent(
    override val body: CSEventStateBody,
    override val id: Int,
    override val cid: String,
    override val from: String? = null,
    val timestamp: String,
    val _embedded: Embedded? = null,
    override val type: String
) : SocketConversationEvent {
    /**
     * The sender is built from _embedded, which may be null, not from the from string. Only
     * body.eventId is carried into EventStateBody, and type is not passed on.
     */
    override fun toConversationEvent(): ConversationEvent = MessageRejectedEvent(id, timestamp, cid, From(_embedded),
        EventStateBody(body.eventId)
    )
}

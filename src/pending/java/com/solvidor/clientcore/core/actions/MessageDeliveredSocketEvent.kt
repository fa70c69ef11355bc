/*
 * Decodes a socket payload reporting that a message was delivered and turns it into the client's
 * MessageDeliveredEvent model, renaming cid to conversationId and keeping only the event id from
 * the body.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.api.models.EventStateBody
import com.solvidor.clientcore.core.api.models.From
import com.solvidor.clientcore.core.api.models.MessageDeliveredEvent
import kotlinx.serialization.Serializable

/**
 * Defaults of null let payloads without from or _embedded still decode.
 */
@Serializable
internal data class MessageDeliveredSocketEvent(
    override val body: CSEventStateBody,
    override val id: Int,
    override val cid: String,
    override val from: String? = null,
    val timestamp: String,
    val _embedded: Embedded? = null,
    override val type: String
) : SocketConversationEvent {

    /**
     * The sender comes from _embedded, which may be null.
     */
    override fun toConversationEvent(): ConversationEvent = MessageDeliveredEvent(
        id = id,
        timestamp = timestamp,
        conversationId = cid,
        from = From(_embedded),
        body = EventStateBody(body.eventId)
    )
}

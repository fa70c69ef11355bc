/*
 * A serializable socket event whose only behaviour is conversion: toConversationEvent maps its
 * fields onto an EventDeleteConversationEvent in the ConversationEvent model.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.api.models.EventDeleteConversationEvent
import com.solvidor.clientcore.core.api.models.EventStateBody
import com.solvidor.clientcore.core.api.models.From
import kotlinx.serialization.Serializable

@Serializable
internal data class DeleteEvent(
    override val body: CSEventStateBody,
    override val id: Int,
    override val cid: String,
    override val from: String? = null,
    val timestamp: String,
    val _embedded: Embedded? = null,
    override val type: String
) : SocketConversationEvent {
    override fun toConversationEvent(): ConversationEvent {
        // id, timestamp and cid pass through positionally; the sender is built from _embedded,
        // which may be null, and only body.eventId is carried into the new body.
        return EventDeleteConversationEvent(
            id,
            timestamp,
            cid,
            From(_embedded),
            EventStateBody(body.eventId)
        )
    }
}

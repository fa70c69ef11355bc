package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.CustomConversationEvent
import com.solvidor.clientcore.core.api.models.From
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Represents a custom conversation event from the server representation state.
 *
 * @property id Unique identifier of the event.
 * @property type Type of the event.
 * @property timestamp Date-time string when the event occurred.
 * @property from Sender of the event, if present.
 * @property conversation_id Unique identifier of the conversation the event belongs to.
 * @property body Custom body of the event.
 * @property _embedded Embedded data used to build the sender information.
 */
@Serializable
internal data class CSCustomEvent(
    override val id: Int,
    override val type: String,
    override val timestamp: String,
    override val from: String? = null,
    override var conversation_id: String? = null,
    override val _embedded: Embedded? = null,
    val body: JsonObject
): CSConversationEvent {

    /**
     * Converts [CSCustomEvent] to [CustomConversationEvent].
     *
     * The event ID, timestamp, sender information, type and body are carried over, and the given
     * [conversationId] is set on the resulting event.
     *
     * @param conversationId Conversation UUID to set in the event.
     * @return [CustomConversationEvent] containing the data from the server representation state.
     */
    override fun toConversationEvent(conversationId: String): CustomConversationEvent =
        CustomConversationEvent(
            id = id,
            timestamp = timestamp,
            conversationId = conversationId,
            from = From(_embedded),
            body = body.toString(),
            eventType = type
        )
}

/*
 * Declares the fields shared by conversation service events and a conversion to a persistent
 * event. Decoding goes through a serializer that picks the concrete class from the type field.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.PersistentConversationEvent
import kotlinx.serialization.Serializable

/**
 * Conversation Service Events
 *
 */
@Serializable(CSConversationEventsSerializer::class)
internal sealed interface CSConversationEvent {

    /**
     * CID of the conversations the event belongs to.
     */
    var conversation_id: String?

    val from: String?

    val id: Int

    /**
     * The serializer reads this value to choose which concrete class to decode.
     */
    val type: String

    val _embedded: Embedded?

    val timestamp: String

    fun toConversationEvent(conversationId: String): PersistentConversationEvent
}

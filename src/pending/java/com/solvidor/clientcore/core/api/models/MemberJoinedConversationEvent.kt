package com.solvidor.clientcore.core.api.models

/**
 * Represents an event triggered when a conversation member joins.
 *
 * @property id The unique identifier of the event.
 * @property timestamp The timestamp of the event.
 * @property conversationId The ID of the conversation in which the event occurred.
 * @property from The information about the sender of the event.
 * @property body The body of the event.
 */
data class MemberJoinedConversationEvent(
    override val id: Int,
    override val timestamp: String,
    override val conversationId: String,
    override val from: From,
    override val body: MemberEvent.Body
) : MemberEvent

package com.solvidor.clientcore.core.api.models

/**
 * Interface representing an event in a conversation.
 * Extends the [PersistentConversationEvent] interface and provides a [body] property specific to events that
 * are related to a member in the conversation.
 */
interface MemberEvent : PersistentConversationEvent {

    /** The body of the event */
    val body: Body

    /**
     * Represents the body of a member event.
     *
     * @property user The [User] associated with the member event.
     * @property memberId The ID of the member associated with the event.
     * @property channel The [Channel] associated with the member event.
     */
    data class Body(
        val user: User,
        val memberId: String,
        val channel: Channel
    )
}

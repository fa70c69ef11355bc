/*
 * Marks a message as undeliverable, carrying an EventStateBody. Unlike the message events, it has
 * no memberStatuses.
 */
package com.solvidor.clientcore.core.api.models

data class MessageUndeliverableEvent(
    override val id: Int,
    override val timestamp: String,
    override val conversationId: String,
    override val from: From,
    val body: EventStateBody
): PersistentConversationEvent

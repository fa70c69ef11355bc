/*
 * Data holder for a persistent conversation event whose only extra content beyond the shared
 * fields is an EventStateBody.
 */
package com.solvidor.clientcore.core.api.models

data class MessageRejectedEvent(
    override val id: Int,
    override val timestamp: String,
    override val conversationId: String,
    override val from: From,
    val body: EventStateBody
) : PersistentConversationEvent

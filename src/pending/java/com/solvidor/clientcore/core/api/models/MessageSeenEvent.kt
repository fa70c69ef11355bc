/*
 * Persistent conversation event with the same shape as the rejected and submitted events: shared
 * fields plus an EventStateBody.
 */
package com.solvidor.clientcore.core.api.models

data class MessageSeenEvent(
    override val id: Int,
    override val timestamp: String,
    override val conversationId: String,
    override val from: From,
    val body: EventStateBody
) : PersistentConversationEvent

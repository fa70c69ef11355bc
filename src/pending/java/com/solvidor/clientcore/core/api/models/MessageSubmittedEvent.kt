/*
 * Persistent conversation event that adds only an EventStateBody to the shared identity,
 * timestamp, conversation and sender fields.
 */
package com.solvidor.clientcore.core.api.models

data class MessageSubmittedEvent(
    override val id: Int,
    override val timestamp: String,
    override val conversationId: String,
    override val from: From,
    val body: EventStateBody
) : PersistentConversationEvent

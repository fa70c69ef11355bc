package com.solvidor.clientcore.core.api.models

/**
 * Custom event
 *
 * @property body Custom event body
 * @property eventType Type of the custom event
 */
public data class CustomConversationEvent(
    override val id: Int,
    override val timestamp: String,
    override val conversationId: String,
    override val from: From,
    val body: String,
    val eventType: String?,
) : PersistentConversationEvent

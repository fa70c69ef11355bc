/*
 * Models a delivery event that carries an EventStateBody and implements
 * PersistentConversationEvent rather than MessageEvent, so it has no memberStatuses.
 */
package com.solvidor.clientcore.core.api.models

internal data class MessageDeliveredEvent(
    override val id: Int,
    override val timestamp: String,
    override val conversationId: String,
    override val from: From,
    val body: EventStateBody
) : PersistentConversationEvent

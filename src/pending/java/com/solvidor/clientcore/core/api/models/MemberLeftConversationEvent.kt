/*
 * A MemberEvent for a member leaving a conversation, with every field overriding that interface,
 * body included.
 */
package com.solvidor.clientcore.core.api.models

data class MemberLeftConversationEvent(
    override val id: Int,
    override val timestamp: String,
    override val conversationId: String,
    override val from: From,
    override val body: MemberEvent.Body,
): MemberEvent

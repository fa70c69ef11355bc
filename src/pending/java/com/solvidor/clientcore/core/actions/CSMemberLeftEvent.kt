/*
 * Decodes a member-left record from JSON and turns it into a MemberLeftConversationEvent for
 * storage.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.From
import com.solvidor.clientcore.core.api.models.MemberLeftConversationEvent
import com.solvidor.clientcore.core.api.models.PersistentConversationEvent
import kotlinx.serialization.Serializable

@Serializable
internal data class CSMemberLeftEvent(
    override val id: Int,
    override val type: String,
    override val timestamp: String,
    override val from: String? = null,
    override var conversation_id: String? = null,
    override val _embedded: Embedded? = null,
    val body: CSMemberEventBody
) : CSConversationEvent {

    /**
     * The conversationId argument is used instead of the conversation_id field, which may be null.
     * The sender is built from _embedded rather than the from string, and type is not carried
     * over.
     */
    override fun toConversationEvent(conversationId: String): PersistentConversationEvent =
        MemberLeftConversationEvent(
            id = id,
            timestamp = timestamp,
            conversationId = conversationId,
            from = From(_embedded),
            body = body.toMemberEventBody()
        )
}

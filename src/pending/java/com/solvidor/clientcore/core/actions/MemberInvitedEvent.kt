/*
 * Decodes a member-invited socket message with kotlinx.serialization and converts it, through
 * toConversationEvent, into a MemberInvitedConversationEvent, with cid becoming conversationId and
 * the nested user and channel converted by their own toUser and toChannel.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.api.models.From
import com.solvidor.clientcore.core.api.models.MemberEvent
import com.solvidor.clientcore.core.api.models.MemberInvitedConversationEvent
import kotlinx.serialization.Serializable

/**
 * No SerialName is used, so property names such as _embedded and application_id must match the
 * wire keys; only from, _embedded and application_id have defaults and may be absent.
 */
@Serializable
internal data class MemberInvitedEvent(
    override val body: MemberInvited,
    override val id: Int,
    override val cid: String,
    val timestamp: String,
    override val from: String? = null,
    val _embedded: Embedded? = null,
    val application_id: String? = null,
    override val type: String
) : SocketConversationEvent {

    /**
     * The sender is built from _embedded rather than from; application_id and type are not carried
     * into the result.
     */
    override fun toConversationEvent(): ConversationEvent = MemberInvitedConversationEvent(
        id = id,
        timestamp = timestamp,
        conversationId = cid,
        from = From(_embedded),
        body = MemberEvent.Body(
            user = body.user.toUser(),
            memberId = body.member_id,
            channel = body.channel.toChannel()
        )
    )
}

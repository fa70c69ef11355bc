/*
 * Turns a member-joined socket event, read with kotlinx.serialization, into a
 * MemberJoinedConversationEvent through toConversationEvent, converting the body's user and
 * channel and using cid as the conversation id.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.api.models.From
import com.solvidor.clientcore.core.api.models.MemberEvent
import com.solvidor.clientcore.core.api.models.MemberJoinedConversationEvent
import kotlinx.serialization.Serializable

/**
 * Property names such as _embedded and application_id match the incoming JSON keys directly, since
 * no SerialName mapping is declared.
 */
@Serializable
internal data class MemberJoinedEvent(
    override val body: MemberJoined,
    override val id: Int,
    override val cid: String,
    override val from: String? = null,
    val _embedded: Embedded? = null,
    val timestamp: String,
    val application_id: String? = null,
    override val type: String,
): SocketConversationEvent {
    /**
     * The from string and application_id are not carried into the result.
     */
    override fun toConversationEvent(): ConversationEvent {
        // Sender details are built from _embedded rather than the from string, and the body's
        // member_id is carried over as memberId.
        return MemberJoinedConversationEvent(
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
}

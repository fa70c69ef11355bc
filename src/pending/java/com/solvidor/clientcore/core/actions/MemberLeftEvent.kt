/*
 * Deserializes a member-left socket event and maps it to a MemberLeftConversationEvent, converting
 * the nested user, channel and embedded sender data into their model forms.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.api.models.From
import com.solvidor.clientcore.core.api.models.MemberEvent
import com.solvidor.clientcore.core.api.models.MemberLeftConversationEvent
import kotlinx.serialization.Serializable

@Serializable
internal data class MemberLeftEvent(
    override val body: MemberLeftBody,
    override val id: Int,
    override val cid: String,
    override val from: String? = null,
    val timestamp: String,
    val application_id: String? = null,
    val _embedded: Embedded? = null,
    override val type: String
): SocketConversationEvent {
    override fun toConversationEvent(): ConversationEvent {
        // Only id, timestamp, cid (as conversationId), the embedded data and the converted body
        // fields carry over; reason, application_id, the from string and type are not passed on.
        return MemberLeftConversationEvent(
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

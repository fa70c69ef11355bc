/*
 * Serializable member event payload that toMemberEventBody turns into the API-level
 * MemberEvent.Body.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.MemberEvent
import com.solvidor.clientcore.core.conversation.Channel
import kotlinx.serialization.Serializable

@Serializable
internal data class CSMemberEventBody(val user: GetUser, val member_id: String, val channel: Channel) {
    /**
     * User and channel go through their own conversion methods, while member_id is passed through
     * unchanged.
     */
    internal fun toMemberEventBody() = MemberEvent.Body(user.toUser(), member_id, channel.toChannel())
}

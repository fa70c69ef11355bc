/*
 * Serializable SocketEvent carrying a MemberInvited body, plus a required conversation_id that the
 * shared event fields don't include.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class PushMemberInvitedEvent(
    override val body: MemberInvited,
    override val id: Int,
    override val cid: String? = null,
    override val from: String? = null,
    val conversation_id: String,
    override val type: String,
) : SocketEvent

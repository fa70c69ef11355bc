/*
 * Serializable payload of a member-left event; reason defaults to null when the incoming data
 * omits it.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.conversation.Channel
import kotlinx.serialization.Serializable

@Serializable
internal data class MemberLeftBody(
    val member_id: String,
    val user: GetUser,
    val channel: Channel,
    val reason: MemberLeftReason? = null
): CSEvent

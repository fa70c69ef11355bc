/*
 * A serializable event reporting a member invited into a conversation, carrying the invited user,
 * media and channel.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.conversation.Channel
import com.solvidor.clientcore.core.conversation.ConversationInfo
import com.solvidor.clientcore.core.conversation.InvitedUserMedia
import kotlinx.serialization.Serializable

/**
 * Property names match the JSON keys, and because invited_by and sdp default to null, either key
 * may be absent.
 */
@Serializable
internal data class MemberInvited(
    val conversation: ConversationInfo,
    val member_id: String,
    val user: GetUser,
    val media: InvitedUserMedia,
    val channel: Channel,
    val invited_by: String? = null,
    val sdp: String? = null
) : CSEvent

package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.conversation.Channel
import kotlinx.serialization.Serializable

/**
 * Event body received when a member joins a conversation.
 * @property member_id is the ID of the member in the conversation
 * @property user is the GetUser object representing the user itself
 * @property channel is the channel object of the member
 */
@Serializable
internal data class MemberJoined(
    val member_id: String,
    val user: GetUser,
    val channel: Channel,
): CSEvent

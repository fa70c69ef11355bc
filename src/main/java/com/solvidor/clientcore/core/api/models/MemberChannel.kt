package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.Serializable

/**
 * Represents a member's channel.
 *
 * @property type The type of the channel.
 * @property from An optional channel representing the origin.
 * @property to An optional channel representing the destination.
 */
@Serializable
data class MemberChannel(
    val type: ChannelType,
    val from: Channel? = null,
    val to: Channel? = null
)

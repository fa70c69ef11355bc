/*
 * Holds a channel as decoded from JSON, keeping the snake_case wire names, and converts it to the
 * API model Channel.
 */
package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

@Serializable
@Suppress("PropertyName")
internal data class Channel(
    val id: String? = null,
    val knocking_id: String? = null,
    val type: String,
    val leg_ids: List<String>? = null,
    @Serializable(with = ChannelEndpointSerializer::class)
    val from: ChannelEndpoint? = null,
    @Serializable(with = ChannelEndpointSerializer::class)
    val to: ChannelEndpoint? = null
) {
    /**
     * Passes id for both constructor arguments of the API model, and no other field is carried
     * over.
     */
    internal fun toChannel(): com.solvidor.clientcore.core.api.models.Channel {
        return com.solvidor.clientcore.core.api.models.Channel(id, id)
    }
}

package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

/** An App specific endpoint implementation of [ChannelEndpoint] without a user. */
@Serializable
object AppChannelEndpointNoUser : ChannelEndpoint() {

    /**
     * Shares app type with AppChannelEndpoint, so type alone cannot reveal a missing user.
     */
    override val type = VoiceChannelType.app
}

package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

/** An App specific endpoint implementation of [ChannelEndpoint] representing a call to a client. */
@Serializable
data class AppChannelEndpoint(val user: String) : ChannelEndpoint() {

    /**
     * Same app type as AppChannelEndpointNoUser; only the user field distinguishes them.
     */
    override val type = VoiceChannelType.app
}

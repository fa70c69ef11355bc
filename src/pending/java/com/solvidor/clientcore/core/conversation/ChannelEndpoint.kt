/*
 * Sealed base type for channel endpoints, each of which exposes a VoiceChannelType.
 */
package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

@Serializable
sealed class ChannelEndpoint {
    abstract val type: VoiceChannelType
}

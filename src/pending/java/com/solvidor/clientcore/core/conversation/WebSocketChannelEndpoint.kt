/*
 * Serializable endpoint holding a WebSocket URI, always reporting the websocket channel type.
 */
package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

@Serializable
data class WebSocketChannelEndpoint(
    val uri: String
): ChannelEndpoint() {
    override val type: VoiceChannelType = VoiceChannelType.websocket
}

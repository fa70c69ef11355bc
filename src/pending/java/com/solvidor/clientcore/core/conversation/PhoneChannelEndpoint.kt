/*
 * Serializable channel endpoint given by a number, with its type always set to phone.
 */
package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

@Serializable
data class PhoneChannelEndpoint(
    val number: String
) : ChannelEndpoint() {
    override val type: VoiceChannelType = VoiceChannelType.phone
}

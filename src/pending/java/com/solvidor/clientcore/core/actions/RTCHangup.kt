package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.conversation.Channel
import com.solvidor.clientcore.core.conversation.RTCBandwidth
import com.solvidor.clientcore.core.conversation.RTCHangupReason
import com.solvidor.clientcore.core.conversation.RTCQuality
import kotlinx.serialization.Serializable

/**
 * Data class for our [SocketEvent.body]. We harvest information from the server.
 *
 * @param channel The [Channel] used for the RTC call.
 * @param bandwidth The [RTCBandwidth], details about the downstream and upstream.
 * @param reason The [RTCHangupReason].
 * @param quality The [RTCQuality] info telemetry.
 * @param direction Which direction the call is taking.
 */
@Serializable
internal data class RTCHangup(
    val channel: Channel,
    val bandwidth: RTCBandwidth,
    val reason: RTCHangupReason,
    val quality: RTCQuality,
    val direction: String
) : CSEvent

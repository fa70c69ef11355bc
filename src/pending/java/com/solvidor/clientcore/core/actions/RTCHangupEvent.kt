package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

/**
 * Class representing incoming hangup notifications from the RTC subsystem.
 *
 * @param body The [RTCHangup] data.
 * @param id The Event id.
 * @param cid The conversation id in which the event took place.
 * @param from The sender of the event, if any.
 * @param type The type of the event.
 */
@Serializable
internal data class RTCHangupEvent(
    override val body: RTCHangup,
    override val id: Int,
    override val cid: String,
    override val from: String? = null,
    override val type: String
) : SocketEvent

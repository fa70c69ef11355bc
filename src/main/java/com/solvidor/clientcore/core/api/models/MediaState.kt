/*
 * Carries six boolean media flags as a kotlinx.serialization model that only this module can
 * construct.
 */
package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The playStream flag is read and written under the serial name play_stream.
 */
@Serializable
data class MediaState internal constructor(
    val mute: Boolean,
    val earmuff: Boolean,
    @SerialName("play_stream") val playStream: Boolean,
    val tts: Boolean,
    val recording: Boolean,
    val transcribing: Boolean
)

package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

/**
 * Answer from media.
 */
@Serializable
data class RTCAnswer(val rtc_id: String, val answer: String) : CSEvent

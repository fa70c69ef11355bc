/*
 * Serializable CSEvent payload recording that RTC was answered on the given Channel.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.conversation.Channel
import kotlinx.serialization.Serializable

@Serializable
internal data class RTCAnswered(val channel: Channel) : CSEvent

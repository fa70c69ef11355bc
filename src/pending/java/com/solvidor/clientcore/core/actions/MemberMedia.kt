/*
 * Serializable event body that carries a single Channel and plugs into the CSEvent type.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.conversation.Channel
import kotlinx.serialization.Serializable

@Serializable
internal data class MemberMedia(
    val channel: Channel
) : CSEvent

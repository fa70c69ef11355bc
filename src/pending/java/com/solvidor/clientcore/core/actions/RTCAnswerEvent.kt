package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

/**
 * Answer from media.
 */
@Serializable
internal data class RTCAnswerEvent(
    override val body: RTCAnswer,

    /**
     * Message ID
     */
    override val id: Int? = null,

    /**
     * Conversation ID
     */
    override val cid: String,

    /**
     * Sender's id
     */
    override val from: String? = null,

    /**
     * type of action
     */
    override val type: String
) : SocketEvent

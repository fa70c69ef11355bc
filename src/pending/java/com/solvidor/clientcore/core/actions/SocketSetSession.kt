package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.utils.toMaskedString

/**
 * Action dispatched on session state update over websocket.
 *
 * @property sessionId The id of the session.
 * @property token The token for the session.
 */
internal data class SocketSetSession(
    val sessionId: String,
    val token: String
) : SocketActions {

    /**
     * Replaces the data-class toString so token and sessionId go through toMaskedString instead of
     * being printed directly.
     */
    override fun toString(): String {
        val map = mapOf("token" to token, "sessionId" to sessionId)
        return toMaskedString(this, map)
    }
}

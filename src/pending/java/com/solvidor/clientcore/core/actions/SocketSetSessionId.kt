package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.utils.toMaskedString

/**
 * Action to set the session id.
 *
 * @property sessionId The session id generated from a successful connection.
 */
internal data class SocketSetSessionId(
    val sessionId: String
) : SocketActions {

    /**
     * Replaces the data-class toString so sessionId goes through toMaskedString instead of
     * printing raw.
     */
    override fun toString(): String {
        val map = mapOf("sessionId" to sessionId)
        return toMaskedString(this, map)
    }
}

/*
 * A socket action that connects with a token and an optional session id.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.utils.toMaskedString

data class SocketConnect(
    val token: String,
    val sessionId: String?
) : SocketActions {
    /**
     * Builds the text with toMaskedString from both fields; a null sessionId is passed as the
     * string "null".
     */
    override fun toString() = toMaskedString(
        this,
        mapOf("token" to token, "sessionId" to sessionId.toString())
    )
}

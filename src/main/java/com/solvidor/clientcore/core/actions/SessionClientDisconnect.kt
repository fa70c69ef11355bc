package com.solvidor.clientcore.core.actions

/**
 * Occurs when the session fails because the client disconnected.
 */
data class SessionClientDisconnect(
    override val code: String = "session:disconnect:client-disconnect",
    override val message: String = "Session failed because client disconnected."
) : SessionConnectError(code, message)

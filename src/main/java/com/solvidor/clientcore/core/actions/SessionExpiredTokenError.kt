package com.solvidor.clientcore.core.actions

/**
 * Occurs when your auth token has expired.
 */
data class SessionExpiredTokenError(
    override val code: String = "session:error:expired-token",
    override val message: String = "You provided an expired token. Please provide a valid token."
) : SessionConnectError(code, message)

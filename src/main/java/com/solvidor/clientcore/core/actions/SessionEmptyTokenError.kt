package com.solvidor.clientcore.core.actions

/**
 * Occurs when an empty auth token is provided.
 */
data class SessionEmptyTokenError(
    override val code: String = "session:error:empty-token",
    override val message: String = "You provided an empty token. Please provide a valid token."
) : SessionError(code, message)

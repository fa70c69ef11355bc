package com.solvidor.clientcore.core.actions

/**
 * Occurs when a session is already active.
 */
data class SessionAlreadyActiveError(
    override val code: String = "session:error:already-active-session",
    override val message: String = "You already have an active session.",
) : SessionConnectError(code, message)

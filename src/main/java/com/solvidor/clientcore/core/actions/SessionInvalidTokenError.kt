/*
 * Represents a rejected token as a SessionConnectError, passing its default code and message up to
 * the parent.
 */
package com.solvidor.clientcore.core.actions

internal data class SessionInvalidTokenError(
    override val code: String = "session:error:invalid-token",
    override val message: String = "You provided an invalid token. Please provide a valid token."
) : SessionConnectError(code, message)

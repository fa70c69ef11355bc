/*
 * Represents an invalid-session failure as a SessionConnectError, whose code and message defaults
 * can be overridden by the caller.
 */
package com.solvidor.clientcore.core.actions

internal data class SessionInvalidError(
    override val code: String = "session:error:invalid-session",
    override val message: String = "The request failed due to an invalid session. Please establish a valid session and try again."
) : SessionConnectError(code, message)

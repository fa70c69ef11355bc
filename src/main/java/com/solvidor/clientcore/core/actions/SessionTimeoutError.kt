/*
 * Error raised when a session times out; its default code and message are passed on to
 * SessionConnectError.
 */
package com.solvidor.clientcore.core.actions

internal data class SessionTimeoutError internal constructor(
    override val code: String = "session:error:timeout",
    override val message: String = "Session failed due to a timeout expiration."
) : SessionConnectError(code, message)

/*
 * Disconnect error for an expired ping timeout, handing its default code and message to
 * SessionConnectError.
 */
package com.solvidor.clientcore.core.actions

data class SessionPingTimeoutDisconnect(
    override val code: String = "session:disconnect:ping-timeout",
    override val message: String = "Session failed due to a ping timeout expiration."
): SessionConnectError(code, message)

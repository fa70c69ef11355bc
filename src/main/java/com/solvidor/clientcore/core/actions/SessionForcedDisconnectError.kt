/*
 * Describes a server-forced session disconnect as a SessionConnectError with a fixed default code
 * and message.
 */
package com.solvidor.clientcore.core.actions

internal data class SessionForcedDisconnectError(
    override val code: String = "session:error:server-forced-disconnect",
    override val message: String = "Session was forcefully disconnected."
) : SessionConnectError(code, message)

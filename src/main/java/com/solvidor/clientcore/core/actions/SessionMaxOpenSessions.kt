/*
 * Error for reaching the open-session limit, passing its default code and message up to
 * SessionConnectError.
 */
package com.solvidor.clientcore.core.actions

data class SessionMaxOpenSessions(
    override val code: String = "session:error:max-open-sessions-permitted",
    override val message: String = "The maximum amount of open sessions has been established. Please delete them by logging out and try again."
): SessionConnectError(code, message)

/*
 * Error for having no active session; its default code and message go to SessionConnectError
 * unless overridden.
 */
package com.solvidor.clientcore.core.actions

data class SessionNoActiveSessionError(
    override val code: String = "session:error:no-active-session",
    override val message: String = "You do not have an active session. Please establish a valid session and try again.",
): SessionConnectError(code, message)

/*
 * Disconnect error for a closed websocket transport; its default code and message are passed on to
 * SessionConnectError.
 */
package com.solvidor.clientcore.core.actions

internal data class SessionTransportCloseDisconnect internal constructor(
    override val code: String = "session:disconnect:websocket-transport-closed",
    override val message: String = "Session failed because websocket transport has been closed."
) : SessionConnectError(code, message)

/*
 * Lists why a socket connection failed: a server or client disconnect, a client network error, or
 * a ping timeout.
 */
package com.solvidor.clientcore.core.actions

enum class SocketConnectionFailedReason {
    ServerDisconnected,
    ClientDisconnected,
    ClientNetworkError,
    PingTimeout
}

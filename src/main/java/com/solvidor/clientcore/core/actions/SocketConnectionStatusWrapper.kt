/*
 * An Actionable that pairs a socket status with an optional timestamp; both fields can be changed.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.redux.Actionable

data class SocketConnectionStatusWrapper(
    var state: SocketConnectionStatus,
    var timestamp: Number?
) : Actionable

package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.redux.Actionable

/**
 * An action for the socket itself: connect, or set the session it speaks for.
 */
internal interface SocketActions : Actionable

package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.redux.Actionable

/**
 * A session failure, with the service's error code; dispatched as an action.
 */
abstract class SessionError(open val code: String, override val message: String) : Exception(message), Actionable

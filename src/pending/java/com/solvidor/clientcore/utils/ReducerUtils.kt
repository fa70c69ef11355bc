/*
 * Reads the logged-in user from the store's SessionReducer state. When no session is active, it
 * passes SessionNoActiveSessionError to the caller's callback instead.
 */
package com.solvidor.clientcore.utils

import com.solvidor.clientcore.core.actions.SessionNoActiveSessionError
import com.solvidor.clientcore.core.actions.SessionStatus
import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError
import com.solvidor.clientcore.core.reducers.SessionReducer
import com.solvidor.clientcore.core.reducers.SessionState
import com.solvidor.clientcore.core.reducers.SessionUser
import com.solvidor.clientcore.redux.Store

internal fun <T> Store.getSessionUserOrError(
    callback: (Exception?, T?) -> Unit,
): SessionUser? {
    val sessionState = (getState(SessionReducer::class) as SessionState).sessionStatus.value
    // Every status other than Active takes the error path. A null return means the callback has
    // already received the error.
    return if (sessionState is SessionStatus.Active) {
        sessionState.user
    } else {
        val error = SessionNoActiveSessionError()
        invokeCallbackWithError(error, callback)
        null
    }
}

/**
 * Wraps a one-argument callback by ignoring the second argument, so T is taken as Any.
 */
internal fun Store.getSessionUserOrError(
    callback: (Exception?) -> Unit,
): SessionUser? = getSessionUserOrError { error: Exception?, _: Any? -> callback(error) }

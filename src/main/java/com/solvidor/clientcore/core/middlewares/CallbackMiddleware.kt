/*
 * Runs the callback carried by a CallbackAction as the action passes through, then hands every
 * action, callback or not, to the next stage unchanged.
 */
package com.solvidor.clientcore.core.middlewares

import com.solvidor.clientcore.core.logging.TopicLoggerAdapter
import com.solvidor.clientcore.core.logging.d
import com.solvidor.clientcore.core.logging.v
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.Store

internal fun CallbackMiddleware(store: Store, logger: TopicLoggerAdapter) = { next: (Action<*>) -> Action<*> ->
    { action: Action<*> ->
        logger.v(action) { "" }
        if (action.body is CallbackAction) {
            logger.d(action) { "Invoking Callback with value:" + (action.body as CallbackAction).value }
            (action.body as CallbackAction).fn((action.body as CallbackAction).value)
        }

        // Forwarding only after the call means the callback runs before any later stage sees the
        // action.
        next(action)
    }
}

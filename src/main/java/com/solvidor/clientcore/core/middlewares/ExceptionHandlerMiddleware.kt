/*
 * Wraps the rest of the chain in a try block, so an Exception thrown downstream is logged and
 * turned into an ErrorReport action sent down the same chain.
 */
package com.solvidor.clientcore.core.middlewares

import com.solvidor.clientcore.core.actions.ErrorReport
import com.solvidor.clientcore.core.logging.TopicLoggerAdapter
import com.solvidor.clientcore.core.logging.e
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.Store

internal fun exceptionHandlerMiddleware(store: Store, logger: TopicLoggerAdapter) = { next: (Action<*>) -> Action<*> ->
    { action: Action<*> ->
        try {
            next(action)
        } catch (exception: Exception) {
            logger.e(action) { "Unhandled Exception:\n $exception" }
            // This call sits outside the try block, so an exception thrown while handling the
            // report propagates.
            next(Action(body = ErrorReport(exception, action)))
        }
    }
}

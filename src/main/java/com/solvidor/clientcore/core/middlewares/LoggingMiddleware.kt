/*
 * Logs every action's body and meta at verbose level, then hands the action on unchanged.
 */
package com.solvidor.clientcore.core.middlewares

import com.solvidor.clientcore.core.logging.TopicLoggerAdapter
import com.solvidor.clientcore.core.logging.v
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.Store

internal fun loggingMiddleware(store: Store, logger: TopicLoggerAdapter): (Next) -> Next = { next ->
   { action ->
        logger.v(action) { "NEW ACTION - ${action.body} - ${action.meta}" }
       // The next handler's result is returned as this middleware's own result.
       next(action)
    }
}

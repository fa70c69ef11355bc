/*
 * Passes each action down the rest of the chain first. When the action carries a session success
 * event, each of its pending socket events is then dispatched through the store as a new action,
 * in list order, after the success event itself has been handled.
 */
package com.solvidor.clientcore.core.middlewares

import com.solvidor.clientcore.core.actions.SessionSuccessEvent
import com.solvidor.clientcore.core.actions.SocketEvent
import com.solvidor.clientcore.core.logging.TopicLoggerAdapter
import com.solvidor.clientcore.core.logging.v
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.Store

internal fun SessionMiddleware(store: Store, logger: TopicLoggerAdapter): (Next) -> Next = { next ->
    { action ->
        logger.v(action) { "" }

        val result = next(action)

        // Replay events that were queued while the session was being established
        if (action.body is SessionSuccessEvent) {
            val event = action.body as SessionSuccessEvent
            // A null pending list replays nothing.
            event.body.pending_events?.forEach { pending: SocketEvent ->
                store.dispatch(Action(pending))
            }
        }

        // Only the chain's result for the original action is returned, not the result of any
        // replayed dispatch.
        result
    }
}

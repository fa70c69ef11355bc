/*
 * Detects gaps in per-cid socket event counters and fills them. A SocketEvent whose id is not one
 * past the local counter triggers a GetEventsRequest and travels on wrapped as a
 * BufferedSocketEvent. When a GetEvents arrives, its events newer than the local counter are
 * dispatched again as ReconciledSocketEvent, which this middleware unwraps back into plain
 * SocketEvents. Counters come from the RemoteEventReducer state in the store.
 */
package com.solvidor.clientcore.core.middlewares

import com.solvidor.clientcore.core.actions.GetEvents
import com.solvidor.clientcore.core.actions.GetEventsRequest
import com.solvidor.clientcore.core.actions.SocketEvent
import com.solvidor.clientcore.core.logging.TopicLoggerAdapter
import com.solvidor.clientcore.core.logging.d
import com.solvidor.clientcore.core.reducers.RemoteEventReducer
import com.solvidor.clientcore.core.reducers.RemoteEventState
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.Store

internal fun EventSyncMiddleware(store: Store, logger: TopicLoggerAdapter) = { next: (Action<*>) -> Action<*> ->
    { action: Action<*> ->
        logger.d(action) { "" }
        val body = action.body

        when (body) {
            is GetEvents -> {
                val eventState = store.getState(RemoteEventReducer::class) as RemoteEventState
                // With no buffer for the cid, -1 lets every event with a non-negative id pass the
                // filter.
                val localCounter = eventState.buffers[body.cid]?.localCounter ?: -1
                val remoteCounter = eventState.buffers[body.cid]?.remoteCounter
                val remoteHead = eventState.buffers[body.cid]?.remoteHead

                val payloads = body.events
                    .filter { (it.id ?: -1) > localCounter }
                    .map {
                        // Events without a cid stay in the list but are not dispatched again.
                        it.cid?.let { cid ->
                            store.dispatch(Action(ReconciledSocketEvent(it, cid)))
                        }
                        it
                    }

                // Yields the id of the last payload with a non-null id, or 0 if there is none.
                val maxCounter = payloads.fold(0){ acc, it ->
                    it.id?: acc

                }

                // If the max counter is below the last head received, dispatch the remote head.
                if (remoteCounter != null && remoteHead != null && maxCounter < remoteCounter) {
                    store.dispatch(Action(remoteHead))
                }
                next(action)
            }
            is ReconciledSocketEvent -> {
                val reducedAction = Action(body.event, action.meta.copy())
                next(reducedAction)
            }
            is SocketEvent -> {
                val eventState = store.getState(RemoteEventReducer::class) as RemoteEventState

                val remoteCounter = body.id
                val cid = body.cid
                val localCounter = eventState.buffers[cid]?.localCounter ?: 0

                // Example: with local counter 4, id 5 passes; id 7 requests the gap with
                // lastProcessedId 4 and buffers the event. A missing buffer counts as 0, so a
                // first id of 1 passes.
                if (remoteCounter != null && (remoteCounter != localCounter + 1) && cid != null) {
                    store.dispatch(Action(GetEventsRequest(cid, lastProcessedId = localCounter, lastReceivedId = remoteCounter)))
                    val bufferAction = Action(BufferedSocketEvent(body, cid, remoteCounter), action.meta.copy())
                    next(bufferAction)
                } else {
                    next(action)
                }
            }
            else -> next(action)
        }
    }
}

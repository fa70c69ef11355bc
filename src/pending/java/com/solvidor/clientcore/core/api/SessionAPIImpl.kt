/*
 * Implements session create, delete and refresh on a Redux-style store by dispatching actions and
 * watching SessionReducer state for the result. A long-lived subscription built in init turns
 * connection-status changes into SessionListener calls, sends a reconnection-time metric, and
 * tears the session down when a disconnect carries a reason. Each public operation registers a
 * one-shot subscription that removes itself and calls back, and only then dispatches, so the state
 * change it waits for is not missed.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.actions.DeleteSession
import com.solvidor.clientcore.core.actions.MetricsSuccessfullySent
import com.solvidor.clientcore.core.actions.MetricsWsReconnectionTime
import com.solvidor.clientcore.core.actions.MetricsWsReconnectionTimeReq
import com.solvidor.clientcore.core.actions.SessionNoActiveSessionError
import com.solvidor.clientcore.core.actions.SocketConnect
import com.solvidor.clientcore.core.actions.SocketConnectionFailedReason
import com.solvidor.clientcore.core.actions.SocketConnectionStatus
import com.solvidor.clientcore.core.actions.SocketConnectionStatusWrapper
import com.solvidor.clientcore.core.actions.SocketDisconnect
import com.solvidor.clientcore.core.actions.SocketSetSession
import com.solvidor.clientcore.core.actions.SocketSetSessionId
import com.solvidor.clientcore.core.actions.UpdateSessionRequest
import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError
import com.solvidor.clientcore.core.generateTimeStamp
import com.solvidor.clientcore.core.logging.LoggerAdapter
import com.solvidor.clientcore.core.logging.Topic
import com.solvidor.clientcore.core.reducers.SessionReducer
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.ActionMeta
import com.solvidor.clientcore.redux.Store
import com.solvidor.clientcore.redux.StoredSubscription
import com.solvidor.clientcore.utils.StateTransition

internal class SessionAPIImpl(
    val store: Store,
    loggerAdapter: LoggerAdapter
) : SessionAPI {

    private val logger = loggerAdapter.withTopic(Topic.Api.Session)

    /**
     * At most one listener; it is null until setSessionListener runs, and transitions seen before
     * then are dropped, not replayed.
     */
    private var _sessionListener: SessionListener? = null

    init {
        store.subscribe(SessionReducer::class) {
            // Last connection state handled, so each transition is reported once
            var connectionStatus: SocketConnectionStatusWrapper? = null

            StoredSubscription {
                val sessionState = store.getState(SessionReducer::class)

                // Only a change of connection state is acted on. States that reach the else branch
                // leave connectionStatus unchanged, so Connected, then such a state, then
                // Connected again reports nothing the second time.
                if (connectionStatus?.state != sessionState.connectionStatus.state) {
                    
                    when (sessionState.connectionStatus.state) {
                        SocketConnectionStatus.Reconnecting -> {
                            if (sessionState.sessionStatus is StateTransition.Resolved) {
                                _sessionListener?.onReconnecting()
                            }
                            connectionStatus = sessionState.connectionStatus
                        }
                        SocketConnectionStatus.Connected -> {
                            if (sessionState.sessionStatus is StateTransition.Resolved) {
                                // Recorded before the early returns below, which would skip the
                                // assignment at the end of this branch and let the same Connected
                                // state be handled again.
                                connectionStatus = sessionState.connectionStatus
                                _sessionListener?.onReconnection()
                                // The metric needs a session id, a first-retry time and a retry
                                // count; if any is null, the listener has still been told but no
                                // metric is sent.
                                val sessionId =
                                    sessionState.sessionStatus.value.id ?: return@StoredSubscription
                                val timeOfFirstRetry = sessionState.timeOfFirstRetry
                                    ?: return@StoredSubscription
                                val retryNumber =
                                    sessionState.retryNumber ?: return@StoredSubscription
                                // Elapsed time since the first retry, in the units
                                // generateTimeStamp returns: a first retry at 1000 and now 4500
                                // gives 3500.
                                val currTime = generateTimeStamp().toLong() - timeOfFirstRetry.toLong()

                                // A MetricsWsReconnectionTime response marks the metrics as sent,
                                // an Exception is only logged, and any other response is ignored.
                                store.dispatch(
                                    Action(
                                        MetricsWsReconnectionTimeReq(
                                            sessionId,
                                            currTime,
                                            retryNumber,
                                            "TIME_TO_RECONNECT_SUCCESS",
                                        ),
                                        ActionMeta(
                                            onCompleted = { response ->
                                                when (response) {
                                                    is MetricsWsReconnectionTime -> store.dispatch(
                                                        Action(MetricsSuccessfullySent(null, null))
                                                    )

                                                    is Exception -> {
                                                        logger.e("Failed to publish socket reconnection metrics ${response}")
                                                    }
                                                }
                                            }
                                        )
                                    )
                                )
                            }
                            connectionStatus = sessionState.connectionStatus
                        }
                        SocketConnectionStatus.Disconnected -> {
                            // Only a disconnect whose session value carries a reason counts as a
                            // session error: the session is deleted and the socket disconnected
                            // before the listener is told. A disconnect without a reason is only
                            // recorded.
                            sessionState.sessionStatus.value.reason?.let { reason ->
                                store.dispatch(Action(DeleteSession))
                                store.dispatch(Action(SocketDisconnect))
                                _sessionListener?.onSessionError(reason)
                            }
                            connectionStatus = sessionState.connectionStatus
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun onCreateSession(callback: (Exception?, String?) -> Unit) {
        // Held in a var so the subscription body can remove itself; it is null until subscribe
        // returns, hence the ?. call.
        var cleanup: (() -> Unit)? = null

        cleanup = store.subscribe(SessionReducer::class) {
            StoredSubscription {
                val sessionState = store.getState(SessionReducer::class)

                when (sessionState.sessionStatus) {
                    is StateTransition.Failed -> {
                        // Unsubscribed before dispatching or calling back, so later updates can't
                        // report the outcome a second time.
                        cleanup?.invoke()
                        
                        if (sessionState.connectionStatus.state == SocketConnectionStatus.Connected) {
                            store.dispatch(Action(SocketDisconnect))
                        }

                        invokeCallbackWithError(
                            sessionState.sessionStatus.error.second,
                            callback
                        )
                    }

                    is StateTransition.Resolved -> {
                        cleanup?.invoke()
                        // The caller gets the id, which may be null, before the socket is told;
                        // the socket session id is set only when there is one.
                        callback(null, sessionState.sessionStatus.value.id)

                        if (sessionState.sessionStatus.value.id != null) {
                            store.dispatch(Action(SocketSetSessionId(sessionState.sessionStatus.value.id)))
                        }
                    }

                    else -> {}
                }
            }
        }
    }


    private fun onDeleteSession(callback: (Exception?) -> Unit) {
        var cleanup: (() -> Unit)? = null

        cleanup = store.subscribe(SessionReducer::class) {
            // Read once when the subscription is built, outside the StoredSubscription body, so it
            // holds the state from before DeleteSession is dispatched.
            val storedConnectionStatus =
                store.getState(SessionReducer::class).connectionStatus.state

            StoredSubscription {
                val sessionState = store.getState(SessionReducer::class)

                // Done only when the id is cleared and the connection has moved into Disconnected
                // from a different state; a Disconnected already seen at subscribe time does not
                // count.
                if (sessionState.sessionStatus.value.id == null &&
                    sessionState.connectionStatus.state == SocketConnectionStatus.Disconnected &&
                    sessionState.connectionStatus.state != storedConnectionStatus
                ) {
                    cleanup?.invoke()
                    callback(null)
                }
            }
        }
    }


    private fun onDeleteSessionClientDisconnect(callback: (Exception?) -> Unit) {
        var cleanup: (() -> Unit)? = null

        cleanup = store.subscribe(SessionReducer::class) {
            StoredSubscription {
                val sessionState = store.getState(SessionReducer::class)

                // Completes on the ClientDisconnected reason alone and always passes null, so no
                // error reaches the caller through this path.
                if (sessionState.reason == SocketConnectionFailedReason.ClientDisconnected) {
                    cleanup?.invoke()
                    callback(null)
                }
            }
        }
    }


    override fun createSession(
        token: String,
        sessionId: String?,
        callback: (Exception?, String?) -> Unit,
    ) {
        // A non-null id here means the current session must be torn down before a new one is
        // created.
        val state = store.getState(SessionReducer::class).sessionStatus.value

        if (state.id != null) {
            // Registered before DeleteSession and SocketDisconnect go out; once the
            // client-disconnect reason appears, a creation watcher is set up and the socket
            // reconnects with the new token.
            onDeleteSessionClientDisconnect {
                if (it != null) {
                    invokeCallbackWithError(
                        SessionNoActiveSessionError(),
                        callback
                    )
                    return@onDeleteSessionClientDisconnect
                }

                onCreateSession(callback)
                store.dispatch(Action(SocketConnect(token, sessionId)))
            }
            store.dispatch(Action(DeleteSession))
            store.dispatch(Action(SocketDisconnect))
            return
        }

        // The creation watcher goes in before SocketConnect so the resolved or failed state that
        // the connect causes is seen.
        onCreateSession(callback)
        store.dispatch(Action(SocketConnect(token, sessionId)))
    }


    override fun deleteSession(callback: (Exception?) -> Unit) {
        val storeState = store.getState(SessionReducer::class)

        // Without an active session id it fails at once with SessionNoActiveSessionError and
        // dispatches nothing.
        if (storeState.sessionStatus.value.id == null) {
            invokeCallbackWithError(
                SessionNoActiveSessionError(),
                callback
            )

            return
        }

        onDeleteSession(callback)
        store.dispatch(Action(DeleteSession))
        store.dispatch(Action(SocketDisconnect))
    }


    override fun refreshSession(token: String, callback: (Exception?) -> Unit) {
        val state = store.getState(SessionReducer::class).sessionStatus.value

        if (state.id == null) {
            invokeCallbackWithError(
                SessionNoActiveSessionError(),
                callback
            )
            return
        }

        // The update request uses the id read above. On completion, anything that isn't an
        // Exception counts as success: the socket gets the same id with the new token before the
        // caller is told.
        store.dispatch(
            Action(
                UpdateSessionRequest(state.id, token),
                ActionMeta(
                    onCompleted = {
                        when (it) {
                            is Exception -> invokeCallbackWithError(it, callback)
                            else -> {
                                store.dispatch(Action(SocketSetSession(state.id, token)))
                                callback(null)
                            }
                        }
                    }
                )
            )
        )
    }

    override fun setSessionListener(listener: SessionListener) {
        // Replaces any earlier listener; the init subscription reads this field on each
        // notification, so the new listener gets only later transitions.
        this._sessionListener = listener
    }
}

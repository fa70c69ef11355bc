/*
 * Collects user listeners for reconnecting, reconnection and session-error events and, acting as
 * the core SessionListener, fans each incoming event out to the listeners of that kind through the
 * CallbackHandler. Listeners are kept in copy-on-write lists, so they can be registered and
 * removed while an event is being delivered.
 */
package com.solvidor.android_core

import com.solvidor.clientcore.core.api.SessionErrorReason
import com.solvidor.clientcore.core.api.SessionListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@InternalSolvidorAPI
internal class VGSessionListenerAPIImpl(
    private val userCallbackHandler: CallbackHandler,
    private val executor: ExecutorService
): SessionListener, VGSessionListenerAPI {
    private val scope = CoroutineScope(Dispatchers.Main)

    private val onReconnectingListeners = CopyOnWriteArrayList<() -> Unit>()
    private val onReconnectionListeners = CopyOnWriteArrayList<() -> Unit>()
    private val onSessionErrorListeners = CopyOnWriteArrayList<(SessionErrorReason) -> Unit>()

    /**
     * The returned function unregisters l; registering the same function twice adds it twice, and
     * each call of a returned remover drops only one occurrence.
     */
    private fun <T> addListener(listeners: MutableList<T>, l: T): () -> Unit {
        listeners.add(l)
        return { listeners.remove(l) }
    }

    override fun setReconnectingListener(fn: () -> Unit) = addListener(onReconnectingListeners, fn)

    override fun onReconnecting() {
        userCallbackHandler.execute(onReconnectingListeners) { it() }
    }

    override fun setReconnectionListener(fn: () -> Unit) = addListener(onReconnectionListeners, fn)

    override fun onReconnection() {
        userCallbackHandler.execute(onReconnectionListeners) { it() }
    }

    override fun setSessionErrorListener(fn: (reason: SessionErrorReason) -> Unit) = addListener(onSessionErrorListeners, fn)

    override fun onSessionError(reason: SessionErrorReason) {
        userCallbackHandler.execute(onSessionErrorListeners) { it(reason) }
    }
}

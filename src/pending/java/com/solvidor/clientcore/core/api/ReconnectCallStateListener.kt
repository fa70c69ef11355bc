/*
 * Store listener that waits for a reconnecting call's leg to reach Started. The shared once
 * reference holds the function that removes this listener, so it stops after the first match.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.conversation.LegState
import com.solvidor.clientcore.core.reducers.call.CallReducer
import com.solvidor.clientcore.core.reducers.call.CallState
import kotlin.jvm.internal.Ref

internal class ReconnectCallStateListener(
    private val voiceAPI: VoiceAPIImpl,
    private val callId: String,
    private val once: Ref.ObjectRef<(() -> Unit)?>,
    private val callback: ClientCallback<Exception?>
): () -> Unit {
    override fun invoke() {
        // Missing calls are ignored until a later notification.
        val call = (voiceAPI.store.getState(CallReducer::class) as CallState).calls[callId] ?: return
        if (call.legState.value is LegState.Started) {
            // Unsubscribes first, and only then may report success.
            once.element?.invoke()
            // The client is told only when the call is marked as a reconnect.
            if (call.isReconnect) {
                callback(null)
            }
        }
    }
}

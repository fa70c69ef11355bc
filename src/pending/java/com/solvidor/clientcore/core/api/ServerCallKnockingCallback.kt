/*
 * Handles the result of the AppKnockingRequest that ServerCallStateCheck dispatches. On failure,
 * it records the failure in the store and reports the error. On success, it subscribes
 * ServerCallSubscription to the CallReducer to wait for the member to join.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError
import com.solvidor.clientcore.core.reducers.call.Call
import com.solvidor.clientcore.core.reducers.call.CallReducer
import com.solvidor.clientcore.redux.Action
import kotlin.jvm.internal.Ref

internal class ServerCallKnockingCallback(
    private val voiceAPI: VoiceAPIImpl,
    private val call: Call,
    private val callback: ServerCallCallback,
    private val cancel: Ref.ObjectRef<(() -> Unit)?>,
    private val legId: String
): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is Exception) {
            // The failure is dispatched first, so store state reflects it before the client is
            // told.
            voiceAPI.store.dispatch(
                Action(CallKnockingRequestFailure(call.id, result))
            )
            result.invokeCallbackWithError(callback)
        } else {
            // The new unsubscribe handle is stored in the shared cancel reference, so
            // ServerCallMediaStateCheck can later remove its own subscription.
            cancel.element = voiceAPI.store.subscribe<CallReducer>(
                ServerCallSubscription(call, cancel, callback, voiceAPI, legId)
            )
        }
    }
}

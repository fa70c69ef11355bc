/*
 * Wraps a caller's completion callback as a one-argument function: given an exception it reports
 * that at once, otherwise it dispatches a LegUnmuteRequest for cid, callId and mid to the api's
 * store, whose ActionMeta callback completes the caller.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.actions.LegUnmuteRequest
import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.ActionMeta

internal class UnmuteLegCallback(private val callback: (Exception?) -> Unit, private val api: VoiceAPIImpl,
                                private val cid: String, private val callId: String, private val mid: String)
                                : (Any?) -> Unit {
    override fun invoke(innerResult: Any?) {
        // An incoming exception ends the flow here, so no unmute request reaches the store.
        if (innerResult is Exception) {
            invokeCallbackWithError(innerResult, callback)
            return
        }

        // Callback fires only when the store reports back: null on success, otherwise the error
        // mapped to SolvidorError.
        api.store.dispatch(Action(
            LegUnmuteRequest(cid, callId, mid),
            ActionMeta(null, callId, { result ->
                if (result is Exception) {
                    invokeCallbackWithError(result, callback)
                } else {
                    callback(null)
                }
            })))
    }
}

/*
 * Runs in two stages for muting a leg. The first action's result comes here; if it succeeded, a
 * LegMuteRequest is dispatched, and MuteResultCallback reports that second result to the same
 * client callback.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.actions.LegMuteRequest
import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.ActionMeta

internal class MuteLegRequestCallback(
    private val callback: ClientCallback<Exception?>,
    private val voiceAPI: VoiceAPIImpl,
    private val cid: String,
    private val callId: String,
    private val mid: String
): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // If the first stage fails, the error is reported and no mute request is sent.
        if (result is Exception) {
            result.invokeCallbackWithError(callback)
            return
        }

        // The call id is used as the action uuid, so the store can match the mute result with this
        // call.
        voiceAPI.store.dispatch(
            Action(LegMuteRequest(
                cid = cid,
                callId = callId,
                mid = mid
            ), meta = ActionMeta(
                uuid = callId,
                callback = MuteResultCallback(callback)
            ))
        )
    }
}

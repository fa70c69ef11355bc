/*
 * Last stage of server call setup. It runs on each CallReducer notification after knocking
 * succeeds. A Failed media state ends setup with MediaTimeout and CallCleanup. Otherwise, it
 * succeeds once the member has Joined, and in both cases it first unsubscribes through the shared
 * cancel reference. The mediaState and memberState it reads come from the Call passed in when it
 * was built.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.api.errors.MediaTimeout
import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError
import com.solvidor.clientcore.core.middlewares.media.MediaConnectionState
import com.solvidor.clientcore.core.reducers.call.Call
import com.solvidor.clientcore.core.reducers.call.CoreMemberState
import com.solvidor.clientcore.redux.Action
import kotlin.jvm.internal.Ref

internal class ServerCallMediaStateCheck(
    private val call: Call,
    private val cancel: Ref.ObjectRef<(() -> Unit)?>,
    private val callback: ServerCallCallback,
    private val voiceAPI: VoiceAPIImpl,
    private val legId: String
): () -> Unit {
    override fun invoke() {
        when (call.mediaState) {
            MediaConnectionState.Failed -> {
                // Unsubscribes before reporting and cleaning up, so this check does not run again.
                cancel.element?.invoke()
                MediaTimeout().invokeCallbackWithError(callback)
                voiceAPI.store.dispatch(Action(CallCleanup(legId)))
            }

            else -> if (call.memberState.value is CoreMemberState.Joined) {
                cancel.element?.invoke()
                // Success passes a null error along with the leg id.
                callback(null, legId)
            }
        }
    }
}

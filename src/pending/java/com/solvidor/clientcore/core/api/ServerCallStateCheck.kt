/*
 * First stage of server call setup. On each CallReducer notification, it looks up the call for
 * legId and reacts to its media state. Connected dispatches AppKnockingRequest, with
 * ServerCallKnockingCallback as the next step. Failed reports MediaTimeout and cleans up.
 * Disconnected and Closed log a warning and clean up. Every ending branch unsubscribes through the
 * shared cancel reference before it dispatches.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.actions.AppKnockingRequest
import com.solvidor.clientcore.core.api.errors.MediaTimeout
import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError
import com.solvidor.clientcore.core.conversation.PhoneChannelEndpoint
import com.solvidor.clientcore.core.middlewares.media.MediaConnectionState
import com.solvidor.clientcore.core.reducers.call.CallReducer
import com.solvidor.clientcore.core.reducers.call.CallState
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.ActionMeta
import kotlin.jvm.internal.Ref

internal class ServerCallStateCheck(
    private val voiceAPI: VoiceAPIImpl,
    private val legId: String,
    private val cancel: Ref.ObjectRef<(() -> Unit)?>,
    private val callback: ServerCallCallback
): () -> Unit {
    override fun invoke() {
        // The call is read fresh from the store each time; if there is no entry for legId yet,
        // nothing happens.
        val call = (voiceAPI.store.getState(CallReducer::class) as CallState).calls[legId] ?: return
        when (call.mediaState) {
            MediaConnectionState.Connected -> {
                // Unsubscribes first, so this check stops reacting before the knocking dispatch
                // changes state.
                cancel.element?.invoke()
                voiceAPI.store.dispatch(
                    Action(
                        AppKnockingRequest(
                            call.from,
                            PhoneChannelEndpoint(call.customData?.get("to") as? String ?: ""),
                            legId,
                            call.customData
                        ),
                        meta = ActionMeta(
                            uuid = call.id,
                            callback = ServerCallKnockingCallback(voiceAPI, call, callback, cancel, legId)
                        )
                    )
                )
            }

            MediaConnectionState.Failed -> {
                cancel.element?.invoke()
                // The error is reported before CallCleanup is dispatched for the leg.
                MediaTimeout().invokeCallbackWithError(callback)
                voiceAPI.store.dispatch(Action(CallCleanup(legId)))
            }

            MediaConnectionState.Disconnected, MediaConnectionState.Closed  -> {
                // The message is built only if the logger emits it.
                voiceAPI.logger.w { UnexpectedMediaTransitionMessage() }
                cancel.element?.invoke()
                // The call is cleaned up after the warning, and the callback is not given an
                // error.
                voiceAPI.store.dispatch(Action(CallCleanup(legId)))
            }

            else -> Unit
        }
    }
}

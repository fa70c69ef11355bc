/*
 * Decides what happens after one reconnection attempt for a call. A String result dispatches
 * CallReconnectSuccess. A failure schedules CallReconnectionRetry through a TimeoutAction, or
 * dispatches CallReconnectFailure. The updatedCall snapshot passed in supplies the connectivity
 * state and retry count.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.actions.CSError
import com.solvidor.clientcore.core.actions.CallReconnectionRetry
import com.solvidor.clientcore.core.actions.TimeoutAction
import com.solvidor.clientcore.core.reducers.call.Call
import com.solvidor.clientcore.core.reducers.call.CallConnectivityState
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.Store

internal class ReconnectActionCallback(
    private val store: Store,
    private val updatedCall: Call
): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Only a String result counts as success; its content is ignored.
        if (result is String) {
            store.dispatch(Action(CallReconnectSuccess(updatedCall.id)))
            return
        }

        // If the call is not in the Reconnecting state, a failed attempt dispatches nothing.
        val reconnecting = updatedCall.callConnectivityState as? CallConnectivityState.Reconnecting
        if (reconnecting != null) {
            // Retry after a delay until the fifth attempt or a CS error, then give up
            if (reconnecting.retryCount != 5 && result !is CSError) {
                // The retry runs later through a TimeoutAction with a delay of 3000. For example,
                // with retryCount 2 and a non-CSError result, another retry is scheduled.
                store.dispatch(
                    Action(
                        TimeoutAction(
                            action = CallReconnectionRetry(updatedCall.id),
                            delay = 3000
                        )
                    )
                )
                return
            }
            // This runs when retryCount is exactly 5 or the result is a CSError.
            store.dispatch(Action(CallReconnectFailure(updatedCall.id)))
        }
    }
}

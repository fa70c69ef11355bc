/*
 * Pairs a socket event with a CID value so the two can travel together as a single actionable.
 */
package com.solvidor.clientcore.core.middlewares

import com.solvidor.clientcore.core.actions.SocketEvent
import com.solvidor.clientcore.redux.Actionable

internal data class ReconciledSocketEvent(
    val event: SocketEvent,
    val cid: CID
) : Actionable

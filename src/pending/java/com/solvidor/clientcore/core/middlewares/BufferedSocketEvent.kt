package com.solvidor.clientcore.core.middlewares

import com.solvidor.clientcore.core.actions.SocketEvent
import com.solvidor.clientcore.redux.Actionable

/**
 * Wrapper for a [SocketEvent] that has been buffered, along with the information necessary to identify
 * and process it once the missing events have been synced.
 *
 * @property event The buffered socket event.
 * @property cid The cid associated with the socket event.
 * @property id The identifier of the socket event, used to identify it in relation to other events in the buffer (e.g., gap detection).
 */
internal data class BufferedSocketEvent(val event: SocketEvent, val cid: String, val id: Int): Actionable

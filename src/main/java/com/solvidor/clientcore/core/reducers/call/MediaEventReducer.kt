/*
 * Folds RTC stats updates and media error events into a MediaEventState and yields null for any
 * other action body, so callers can tell handled actions from ignored ones.
 */
package com.solvidor.clientcore.core.reducers.call

import com.solvidor.clientcore.core.actions.MediaErrorEvent
import com.solvidor.clientcore.core.actions.RTCStatsUpdate
import com.solvidor.clientcore.core.logging.TopicLoggerAdapter
import com.solvidor.clientcore.core.logging.v
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.Reducer

internal class MediaEventReducer(
    logger: TopicLoggerAdapter?,
    override var state: MediaEventState = MediaEventState()
) : Reducer<MediaEventState>(logger) {
    init {
        // Logs the starting state at verbose level, and only when a logger was supplied.
        logger?.v { "STATE INIT: $state" }
    }
    override fun copyState() = state.copy()

    /**
     * Each handled body type goes to its matching state.update overload along with id.
     */
    override fun reduce(action: Action<*>, state: MediaEventState): MediaEventState? = with(action.body) {
        when (this) {
            is RTCStatsUpdate -> state.update(this, id)
            is MediaErrorEvent -> state.update(this, id)
            else -> null
        }
    }
}

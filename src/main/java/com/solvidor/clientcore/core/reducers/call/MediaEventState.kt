/*
 * Holds media events in an immutable map, and both updates hand the call id and the incoming
 * action to the shared new helper.
 */
package com.solvidor.clientcore.core.reducers.call

import com.solvidor.clientcore.core.actions.MediaErrorEvent
import com.solvidor.clientcore.core.actions.MediaEvent
import com.solvidor.clientcore.core.actions.RTCStatsUpdate
import com.solvidor.clientcore.core.reducers.IResourceMapReducer
import com.solvidor.clientcore.core.reducers.new

data class MediaEventState(
    val mediaEvents: Map<String, MediaEvent> = mutableMapOf()
): IResourceMapReducer<MediaEvent> {
    override val items: Map<String, MediaEvent>
        get() = mediaEvents

    /**
     * Declared in the class body, so it is left out of the data class equals, hashCode and copy.
     */
    override var lastModified: String? = null

    fun update(action: RTCStatsUpdate, callId: String) = new(callId) {
        action
    }

    fun update(action: MediaErrorEvent, callId: String) = new(callId) {
        action
    }
}

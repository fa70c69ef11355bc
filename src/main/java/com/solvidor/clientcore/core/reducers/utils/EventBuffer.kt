/*
 * Holds local and remote counters plus the head event of each side, compared by value.
 */
package com.solvidor.clientcore.core.reducers.utils

data class EventBuffer<EventType>(
    var localCounter: Int = 0,
    var remoteCounter: Int = 0,
    var localHead: EventType? = null,
    var remoteHead: EventType? = null
) {
    companion object {
        const val DEFAULT_NAME = "default"
    }
}

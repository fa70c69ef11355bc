/*
 * Closed set of leg states: each carries the leg id, and Completed also carries a hangup reason.
 */
package com.solvidor.clientcore.core.conversation

/**
 * Enumerates all the states of the legs.
 */
internal sealed class LegState() {
    /**
     * Null only for None; every other state needs a non-null id.
     */
    abstract val id: String?

    object None : LegState() {
        override val id = null
    }
    data class Prewarm(override val id: String) : LegState()
    data class Ringing(override val id: String) : LegState()
    data class Answered(override val id: String) : LegState()
    data class Started(override val id: String) : LegState()
    data class Completed(override val id: String, val hangupReason: RTCHangupReason) : LegState()
}

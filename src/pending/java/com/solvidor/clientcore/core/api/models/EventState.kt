package com.solvidor.clientcore.core.api.models

import kotlinx.datetime.a_2
import kotlinx.datetime.b

/**
 * Internal model for a conversation event state.
 */
internal data class EventState(
    val seen: String? = null,
    val delivered: String? = null,
    val submitted: String? = null,
    val rejected: String? = null,
    val undeliverable: String? = null
) {

    /**
     * Computed once at construction from the timestamp fields; it is not a constructor parameter.
     */
    val current: EventStateType

    init {
        // The state with the latest timestamp wins; later entries win ties.
        current = sequence {
            seen?.also { yield(EventStateType.SEEN to a_2.a(it)) }
            delivered?.also { yield(EventStateType.DELIVERED to a_2.a(it)) }
            submitted?.also { yield(EventStateType.SUBMITTED to a_2.a(it)) }
            rejected?.also { yield(EventStateType.REJECTED to a_2.a(it)) }
            undeliverable?.also { yield(EventStateType.UNDELIVERABLE to a_2.a(it)) }
            // Always yielded, so reduce never gets an empty sequence, which would throw. Being
            // last, it also wins any tie.
            yield(EventStateType.NONE to b.b)
        }.reduce { acc, it ->
            if (acc.second <= it.second) it else acc
        }.first
    }

}

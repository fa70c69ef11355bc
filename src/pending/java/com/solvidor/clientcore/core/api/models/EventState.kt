/*
 * Holds an event's per-state timestamps as optional ISO-8601 strings and derives the single
 * current state once, at construction; a string that Instant.parse rejects makes construction
 * throw.
 */
package com.solvidor.clientcore.core.api.models

import kotlinx.datetime.Instant

/**
 * Internal model for a conversation event state.
 */
data class EventState(
    val seen: String? = null,
    val delivered: String? = null,
    val submitted: String? = null,
    val rejected: String? = null,
    val undeliverable: String? = null
) {

    /**
     * Fixed at construction; it is NONE when every timestamp is null.
     */
    val current: EventStateType

    init {
        // The state with the latest timestamp wins; later entries win ties.
        current = sequence {
            // For example, seen 10:05 with delivered 10:00 gives SEEN, while equal times give
            // DELIVERED.
            seen?.also { yield(EventStateType.SEEN to Instant.parse(it)) }
            delivered?.also { yield(EventStateType.DELIVERED to Instant.parse(it)) }
            submitted?.also { yield(EventStateType.SUBMITTED to Instant.parse(it)) }
            rejected?.also { yield(EventStateType.REJECTED to Instant.parse(it)) }
            undeliverable?.also { yield(EventStateType.UNDELIVERABLE to Instant.parse(it)) }
            // This entry keeps the sequence non-empty, so reduce never throws, and it yields NONE
            // when all fields are null.
            yield(EventStateType.NONE to Instant.DISTANT_PAST)
        }.reduce { acc, it ->
            if (acc.second <= it.second) it else acc
        }.first
    }

}

/*
 * Lists event delivery states; NONE marks an event with no recorded state.
 */
package com.solvidor.clientcore.core.api.models

internal enum class EventStateType {
    SEEN,
    DELIVERED,
    SUBMITTED,
    REJECTED,
    UNDELIVERABLE,
    NONE
}

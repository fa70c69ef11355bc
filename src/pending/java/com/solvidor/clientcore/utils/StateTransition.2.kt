package com.solvidor.clientcore.utils

/**
 * The new Resolved keeps this transition's requestId.
 */
internal infix fun<T> StateTransition<out T>.toResolved(value: T) = StateTransition.Resolved(
    value = value,
    requestId = requestId
)

/**
 * The current value is carried over and the requestId is replaced by the one given.
 */
internal fun<T> StateTransition<out T>.toPending(future: T, requestId: String) = StateTransition.Pending(
    value = this.value,
    future = future,
    requestId = requestId
)

/**
 * Only a Pending transition becomes Failed; Resolved and Failed are returned unchanged.
 */
internal infix fun<T> StateTransition<out T>.toFailed(
    err: Exception
) = when(this) {
    is StateTransition.Pending -> StateTransition.Failed(
        error = future to err,
        value = this.value,
        requestId = requestId
    )
    is StateTransition.Resolved -> this
    is StateTransition.Failed -> this
}

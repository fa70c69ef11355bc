/*
 * Follows a value through an asynchronous change. Resolved holds a settled value. Pending keeps
 * the current value, the requested future value and a required requestId. Failed pairs the future
 * that failed with its exception and keeps the previous value. The extension functions move a
 * transition between these states.
 */
package com.solvidor.clientcore.utils

sealed class StateTransition<T> {
    abstract val value: T
    abstract val requestId: String?

    data class Failed<T>(
        val error: Pair<T, Exception>,
        override val value: T,
        override val requestId: String? = null,
    ) : StateTransition<T>()

    data class Pending<T>(
        override val value: T,
        val future: T,
        override val requestId: String,
    ) : StateTransition<T>()

    data class Resolved<T>(
        override val value: T,
        override val requestId: String? = null,
    ) : StateTransition<T>()
}

/**
 * The new value is settled, and whatever requestId the source state had is kept.
 */
internal infix fun<T> StateTransition<out T>.toResolved(value: T) = StateTransition.Resolved(
    value = value,
    requestId = requestId
)

internal fun<T> StateTransition<out T>.toPending(future: T, requestId: String) = StateTransition.Pending(
    value = this.value,
    future = future,
    requestId = requestId
)

/**
 * Only a Pending can fail; a Resolved or Failed is returned unchanged, and err is dropped.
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

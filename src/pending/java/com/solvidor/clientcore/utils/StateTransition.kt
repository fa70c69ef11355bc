package com.solvidor.clientcore.utils

/**
 * value is the current state; Pending also carries the future state and always needs a requestId.
 */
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

/*
 * Base for state holders that turn actions into new states and tell the store whether this
 * reducer's subscribers should be notified. Subclasses supply reduce and copyState. processAction
 * hands reduce a copy of the state, stores any non-null result and returns the flag that
 * Store.dispatch uses to collect this reducer's subscribers.
 */
package com.solvidor.clientcore.redux

import com.solvidor.clientcore.core.logging.TopicLoggerAdapter
import com.solvidor.clientcore.core.logging.d
import com.solvidor.clientcore.core.logging.v

internal abstract class Reducer<State>(
    val logger: TopicLoggerAdapter?,
    val subscribers: MutableList<StoredSubscription> = mutableListOf()
) {

    abstract var state: State

    init {
        logger?.v { "Reducer created" }
    }

    abstract fun reduce(action: Action<*>, state: State): State?

    abstract fun copyState(): State

    internal fun processAction(action: Action<*>): Boolean {
        logger?.v(action) { this::class.simpleName ?: "reducer" }

        // unitAction is rejected before any copy or reduce, so it never notifies subscribers.
        if (action == unitAction) return false
        val oldState = copyState()
        val newState = reduce(action, oldState)

        // True when the reducer returned a state equal to the copy it was given
        val changed = newState?.let { oldState == it } ?: false

        // A null from reduce leaves the current state in place.
        state = newState ?: state

        if (changed) {
            logger?.d(action) { "NEW STATE $state - subscribers: ${subscribers.size}" }
        }
        return changed
    }
}

/*
 * Pairs an action body with its metadata and builds error-report actions from failures.
 */
package com.solvidor.clientcore.redux

import com.solvidor.clientcore.core.actions.ErrorReport

internal class Action<T : Actionable> @JvmOverloads constructor(val body: T, val meta: ActionMeta = ActionMeta()) {
    companion object {
        internal fun fromException(e: Exception, src: Action<*>): Action<ErrorReport> {
            // Copies the source meta, keeping its uuid, entity id and callback.
            return Action(ErrorReport(e, src), src.meta.copy())
        }
    }
}

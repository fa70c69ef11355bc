/*
 * Pairs a caught exception with the action that caused it, as an Actionable value.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.Actionable

internal data class ErrorReport(
    val error: Exception,
    val src: Action<*>
): Actionable

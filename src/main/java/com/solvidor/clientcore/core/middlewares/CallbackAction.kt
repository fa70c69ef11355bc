package com.solvidor.clientcore.core.middlewares

import com.solvidor.clientcore.redux.Actionable

/**
 * An [Actionable] wrapper for a callback.
 *
 * @property fn The callback to be invoked.
 * @property value The value passed to the callback when it is invoked.
 */
internal data class CallbackAction(val fn: (Any?) -> Unit, val value: Any?): Actionable

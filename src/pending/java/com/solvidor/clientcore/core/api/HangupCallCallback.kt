/*
 * Turns an untyped action result into a client callback: an Exception is reported as an error, and
 * any other value means success.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError

internal class HangupCallCallback(
    private val callback: ClientCallback<Exception?>
): (Any?) -> Unit {
    /**
     * Any non-Exception result, including null, is treated as success.
     */
    override fun invoke(result: Any?): Unit = if (result is Exception) {
        result.invokeCallbackWithError(callback)
    } else {
        callback(null)
    }
}

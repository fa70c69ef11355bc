/*
 * Reports the result of a say action to the client. An Exception becomes an error, and any other
 * value becomes success.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError

internal class SayCallback(
    private val callback: ClientCallback<Exception?>
): (Any?) -> Unit {
    override fun invoke(result: Any?): Unit = if (result is Exception) {
        result.invokeCallbackWithError(callback)
    } else {
        callback(null)
    }
}

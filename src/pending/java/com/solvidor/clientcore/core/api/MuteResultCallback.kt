/*
 * Gives the final result of a mute request to the client. An Exception becomes an error, and any
 * other value, including null, becomes success.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError

internal class MuteResultCallback(
    private val callback: ClientCallback<Exception?>
): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is Exception) {
            result.invokeCallbackWithError(callback)
        } else {
            callback(null)
        }
    }
}

/*
 * Reports the result of sending DTMF to the client. An Exception becomes an error, and any other
 * value becomes success.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError

internal class SendDtmfCallback(
    private val callback: ClientCallback<Exception?>
): (Any?) -> Unit {
    override fun invoke(result: Any?): Unit = if (result is Exception) {
        result.invokeCallbackWithError(callback)
    } else {
        callback(null)
    }
}

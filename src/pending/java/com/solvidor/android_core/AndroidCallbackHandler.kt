/*
 * Posts one task to the main looper that calls fn for each listener in order. The list is read
 * when the task runs, not when execute is called.
 */
package com.solvidor.android_core

import android.os.Handler
import android.os.Looper

@InternalSolvidorAPI
internal class AndroidCallbackHandler : CallbackHandler {
    override fun <T> execute(listeners: List<T>, fn: (T) -> Unit) {
        Handler(Looper.getMainLooper()).post { for (listener in listeners) fn(listener) }
    }
}

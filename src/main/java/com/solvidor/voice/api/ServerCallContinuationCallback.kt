/*
 * Bridges the server-call callback to a suspended caller: a non-null call ID resumes it; otherwise
 * the error, or a fallback Error, is thrown.
 */
package com.solvidor.voice.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ServerCallContinuationCallback(
    private val continuation: Continuation<String>
): (Exception?, String?) -> Unit {
    override fun invoke(error: Exception?, callId: String?) {
        if(callId != null) continuation.resume(callId)
        else continuation.resumeWithException(error ?: Error(""))
    }
}

/*
 * Bridges the leg-lookup callback to a suspended caller, resuming it once with either the leg or a
 * failure.
 */
package com.solvidor.voice.api

import com.solvidor.clientcore.core.api.models.Leg
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspend callback implementation.
 */
internal class GetLegContinuationCallback(
    private val continuation: Continuation<Leg>
): (Exception?, Leg?) -> Unit {
    override fun invoke(error: Exception?, result: Leg?) {
        // A leg wins even when an error is also passed; with neither, a fallback Error is thrown
        // instead.
        if(result != null) continuation.resume(result)
        else continuation.resumeWithException(error ?: Error(""))
    }
}

package com.solvidor.voice.api

import com.solvidor.clientcore.core.api.models.LegsPage
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Converts the callback into a suspend function which can be awaited on.
 */
internal class GetCallLegsContinuationCallback(
    private val continuation: Continuation<LegsPage>
): (Exception?, LegsPage?) -> Unit {
    /**
     * A non-null page wins even when an error is also given. The error is thrown only when no page
     * arrived.
     */
    override fun invoke(error: Exception?, result: LegsPage?) = when {
        result != null -> continuation.resume(result)
        error != null -> continuation.resumeWithException(error)
        else -> { }
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.livekit

import io.livekit.android.room.ScreenFlowCollectors
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of the collector's `emit`: it stores the resumed result and re-enters
 * `emit` with itself, so the call goes on from its saved state.
 */
class EmitContinuation(
    val collector: ScreenFlowCollectors,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * Holds the value the last suspension point resumed with; emit reads it after re-entry.
     */
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result2: Result<Any?>): Any? {
        this.result = result2
        // The sign bit marks a resumption, so emit reuses this object and its label instead of
        // starting a new call.
        label = label or Int.MIN_VALUE
        // The suspend function is called with this continuation passed explicitly.
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}

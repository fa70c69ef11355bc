/*
 * Coroutine body that, when invoked, runs the ScreenSuspendLambdas block each time the activity
 * reaches STARTED and cancels it whenever the lifecycle falls back below that state.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.ui

import androidx.lifecycle.repeatOnLifecycle
import io.livekit.android.audio.ScreenSuspendLambdas
import kotlinx.coroutines.CoroutineScope

class AiInterviewLifecycleLambda(val activity: JobAiInterviewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED, ScreenSuspendLambdas(activity, null, 8) as suspend CoroutineScope.() -> Unit)
    }
}

package ro.cyvivan.app.modules.candidate.aiInterview.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import io.livekit.android.audio.ScreenSuspendLambdas

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until destroyed; the block is cancelled when leaving STARTED and rerun on each return.
 */
internal suspend fun runWhileStarted(activity: AiInterviewActivity) {
    // ScreenSuspendLambdas is the block that runs each time the activity reaches STARTED
    activity.repeatOnLifecycle(Lifecycle.State.STARTED, ScreenSuspendLambdas(activity, null, 4) as suspend CoroutineScope.() -> Unit)
}

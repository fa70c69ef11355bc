package io.livekit.android.audio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.aiInterview.ui.AiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.InterviewStateCollector
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity

/**
 * R8 merged several suspend lambdas of the app into this class (the package is the minifier's
 * choice); [kind] picks the case and [owner] is the object it was made for.
 * - 4: while the profile's AI interview is started, shows its view model's state and handles its
 *   events (LifecycleStartedCoroutine).
 * - 8: the same for a job's video interview, through its collectors (AiInterviewLifecycleLambda).
 * The other kinds come with their screens.
 */
class ScreenSuspendLambdas(private val owner: Any, private val continuation: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                val activity = owner as AiInterviewActivity
                scope.launch { activity.viewModel.uiState.collect { activity.renderState(it) } }
                activity.viewModel.eventFlow.collect { activity.handleEvent(it) }
            }
            8 -> {
                val activity = owner as JobAiInterviewActivity
                scope.launch { activity.viewModel.uiState.collect(InterviewStateCollector.StateCollector(activity)) }
                activity.viewModel.events.collect(InterviewStateCollector.EventCollector(activity))
            }
        }
    }
}

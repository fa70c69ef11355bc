/*
 * Coroutine body whose mode picks one task: 0 collects uiState into renderState, 1 collects events
 * into handleInterviewEvent, and any other value tears down the camera. Both collectors suspend
 * until the caller's scope is cancelled.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.hamcrest.TimberLog

class AiInterviewObserverLambda(val activity: JobAiInterviewActivity, val mode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> activity.viewModel.uiState.collect { activity.renderState(it) }
            1 -> activity.viewModel.events.collect { activity.handleInterviewEvent(it) }
            else -> {
                // The flag is cleared whether or not the camera work succeeds
                try {
                    // Skipped when no camera provider is set. Exceptions from either step are only
                    // logged.
                    activity.cameraProvider?.unbindAll()
                    TimberLog.d()
                    delay(100)

                    activity.stopCameraSession()
                    TimberLog.d()
                } catch (e: Exception) {
                    TimberLog.d()
                } finally {
                    activity.cleanupInProgress = false
                }
            }
        }
    }
}

/*
 * Collects the view model's event flow with a collector built from the activity, and restarts the
 * camera by unbinding every use case, pausing, then binding them again.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.ui

import io.livekit.android.room.ScreenFlowCollectors

import kotlinx.coroutines.delay

internal suspend fun runCameraSessionEvents(activity: AiInterviewActivity) {
    activity.viewModel.eventFlow.collect(ScreenFlowCollectors(activity, 2))
}

internal suspend fun restartCameraSession(activity: AiInterviewActivity) {
    try {
        try {
            activity.cameraProvider?.unbindAll()
            org.hamcrest.TimberLog.d(arrayOf<Any>())
            // Suspends for 100 ms between unbinding and rebinding.
            delay(100)
            activity.bindCameraUseCases()
            org.hamcrest.TimberLog.d(arrayOf<Any>())
        } catch (e: Exception) {
            // evaluated for the log call, the values themselves are not passed on
            e.message
            e.toString()
            org.hamcrest.TimberLog.d(arrayOf<Any>())
        }
    } finally {
        // Runs after every outcome, including a caught exception, so the bound flag always ends
        // false.
        activity.isCameraBound = false
    }
}

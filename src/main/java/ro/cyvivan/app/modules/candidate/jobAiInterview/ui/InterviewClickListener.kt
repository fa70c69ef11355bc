/*
 * Handles taps on the interview screen's buttons by turning each one into a view model intent,
 * with the action chosen by the mode given at construction. Mode 0 reads the current UI state at
 * tap time to choose between stopping, starting and refusing. The closing mode runs the activity's
 * cleanup before the view model is told to close.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.ui

import android.view.View
import android.widget.Toast
import org.hamcrest.TimberLog
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewAction
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewPhase
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.NextQuestionIntent

/**
 * Mode 0 toggles recording, 1 asks for the next question, 2 submits the answer (ends its
 * recording), and any other value closes the interview.
 */
class InterviewClickListener(
    val activity: JobAiInterviewActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Toggles recording, or warns when the camera preview is not active
                val jobAiInterviewActivity = this.activity
                val uiState = jobAiInterviewActivity.viewModel.uiState.value
                // The completion-screen check comes first, so it wins even when the initial or
                // recorder flags are also set.
                if (uiState.showCompletionScreen) {
                    jobAiInterviewActivity.viewModel.handleIntent(InterviewAction.StopRecording)
                } else if (uiState.showInitialScreen || uiState.showVideoRecorder || uiState.recordingState == InterviewPhase.IDLE) {
                    jobAiInterviewActivity.viewModel.handleIntent(InterviewAction.StartRecording)
                } else {
                    // Reached only when no flag allows recording and the phase is not IDLE; no
                    // intent is sent.
                    Toast.makeText(jobAiInterviewActivity, "Camera preview is not active. Please ensure camera is on and working.", Toast.LENGTH_LONG).show()
                }
            }
            1 -> {
                activity.viewModel.handleIntent(NextQuestionIntent)
            }
            2 -> {
                activity.viewModel.handleIntent(InterviewAction.StopRecording)
            }
            else -> {
                val jobAiInterviewActivity = this.activity
                TimberLog.d()
                val currentQuestionIndex = jobAiInterviewActivity.viewModel.uiState.value.currentQuestionIndex
                val showPreparationCountdown = jobAiInterviewActivity.viewModel.uiState.value.showPreparationCountdown
                TimberLog.d()
                // Cleanup and timer cancellation run before CloseInterview, so the view model is
                // told to close only after both have run.
                jobAiInterviewActivity.cleanUpInterview()
                jobAiInterviewActivity.viewModel.cancelTimers()
                jobAiInterviewActivity.viewModel.handleIntent(InterviewAction.CloseInterview)
            }
        }
    }
}

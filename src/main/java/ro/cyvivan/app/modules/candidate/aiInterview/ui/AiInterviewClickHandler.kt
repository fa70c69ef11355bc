/*
 * Routes the interview screen's button clicks to the activity and its view model, with one handler
 * instance per button kind. Start and next-question clicks become view-model intents. The mic kind
 * flips a flag on the activity and swaps its icon. The camera kind reads the current UI state
 * before it changes the submit state and the icon.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.ui

import android.view.View
import android.widget.Toast
import org.hamcrest.TimberLog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.candidate.aiInterview.contract.InterviewPhase
import ro.cyvivan.app.modules.candidate.aiInterview.contract.MoveToNextQuestion
import ro.cyvivan.app.modules.candidate.aiInterview.contract.StartQuestions

// Click actions of the interview screen, selected by kind
class AiInterviewClickHandler(
	private val activity: AiInterviewActivity,
	private val kind: Int
): View.OnClickListener {
	/**
	 * Kind 0 starts the interview, 1 ends the answer for the next question, 2 toggles the mic, and
	 * any other value toggles the camera mode.
	 */
	override fun onClick(view: View?) {
		when (kind) {
			0 -> {
				// The checks run in order, so a running interview takes precedence over a muted
				// mic and each click shows at most one toast.
				if (activity.isInterviewRunning) {
					Toast.makeText(activity, "Please wait while the first question is being prepared...", Toast.LENGTH_SHORT).show()

				} else if (!activity.isMicEnabled) {
					Toast.makeText(activity, "Please turn on the microphone to start the interview.", Toast.LENGTH_LONG).show()
				} else {
					val currentState = activity.viewModel.uiState.value
					// Any one of the three conditions is enough; a non-idle phase with neither
					// screen shown falls through to the camera toast.
					if (currentState.showInitialScreen || currentState.showVideoRecorder || currentState.recordingState == InterviewPhase.IDLE) {
						TimberLog.d()
						activity.viewModel.processIntent(StartQuestions)
					} else {
						Toast.makeText(activity, "Camera preview is not active. Please ensure camera is on and working.", Toast.LENGTH_LONG).show()
					}
				}
			}
			1 -> {
				TimberLog.d()
				activity.viewModel.processIntent(MoveToNextQuestion)
			}
			2 -> {
				activity.isMicEnabled = !activity.isMicEnabled
				activity.binding.micButton.setImageResource(
					if (activity.isMicEnabled) R.drawable.ic_mic_24 else R.drawable.ic_mic_off_24
				)
			}
			else -> {
				val currentState = activity.viewModel.uiState.value

				// An inactive preview counts as selfie mode; for example, isCameraPreviewActive
				// false gives true, which enables submit and is also passed to the icon update.
				val isSelfieMode = !(currentState.isCameraPreviewActive)
				val isInterviewRunning = activity.recording != null
				val isAwaitingInitialSetup = currentState.showInitialScreen || currentState.showPreparationCountdown

				// The toggle is only logged while a recording exists or once neither the initial
				// screen nor the countdown is shown.
				if (isInterviewRunning || !isAwaitingInitialSetup) {
					TimberLog.d()
				} else {
					activity.viewModel.setSubmitEnabled(isSelfieMode)
					activity.updateCameraIcon(isSelfieMode)
				}
			}
		}
	}
}

/*
 * Drives the AI interview screen from two flows. One collector treats each emitted value as the
 * full view state and rewrites the visibility, text, colours, enabled flags and ConstraintLayout
 * anchors of the activity's views. The other forwards each emitted value to the activity's static
 * UI event handler. The state collector keeps a shared job title on the activity and reads the
 * activity's recording timer fields, so what it shows depends on that activity state as well as on
 * the emitted value. Each emission redraws the whole screen, and later steps read view visibility
 * that earlier steps in the same emission have just set.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.ui

import android.view.View
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

import ro.cyvivan.app.components.extensions.color
import ro.cyvivan.app.components.extensions.colorStateList
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.util.view.NameTagDrawable
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewPhase
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.JobAiInterviewViewState
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.UiEvent
import ro.cyvivan.androidapp.R

// Collectors for the interview activity's view state and UI event flows
sealed class InterviewStateCollector : FlowCollector<Any> {
	/**
	 * Applies every emission in full without comparing it to the previous state, so each branch
	 * must set every constraint and visibility that another branch may have changed.
	 */
	class StateCollector(val activity: JobAiInterviewActivity) : InterviewStateCollector() {
		override suspend fun emit(value: Any) {
			// The collector accepts Any, so a value that is not a view state fails here with a
			// ClassCastException.
			val state = value as JobAiInterviewViewState
			val binding = activity.binding
			
			// Extract state properties
			val phase = state.recordingState
			val isCompletion = state.showCompletionScreen
			val isCameraActive = state.isCameraPreviewActive
			val isLoading = state.isLoading
			val jobData = state.jobData
			val question = state.currentQuestion
			val questionIndex = state.currentQuestionIndex
			val recordingTimerText = state.recordingCountdownValue
			val preparationCountdownValue = state.preparationCountdownValue
			val showPreparationCountdown = state.showPreparationCountdown
			val hasMoreJobs = state.hasMoreJobsAvailable
			val showInitial = state.showInitialScreen
			
			// A TRANSITIONING phase hides the preview, the interview group and both countdowns,
			// and it disables the action buttons further down.
			val isTransitioning = phase == InterviewPhase.TRANSITIONING
			Timber.i("Interview phase: $phase")
			
			activity.setLoading(isLoading)
			binding.previewView.setVisible(isCameraActive && !isTransitioning && !isCompletion)
			
			// Layout adjustments for the completion state
			val cameraCardLayoutParams = binding.cameraCard.layoutParams as ConstraintLayout.LayoutParams
			// The camera card's params are edited in both branches but are written back only after
			// the branch, next to its visibility update.
			if (isCompletion) {
				cameraCardLayoutParams.topToBottom = binding.successMessage.id
				
				// Store job title if available but not already stored
				if (activity.jobTitle == null && jobData?.title != null) {
					// The first non-null title is kept on the activity and cleared only when the
					// initial screen returns, so a later jobData for another job does not change
					// the success message.
					activity.jobTitle = jobData.title
				}
				// Get job title (either from stored value or from current jobData)
				val jobTitle = activity.jobTitle ?: jobData?.title ?: ""
				
				// Success message, with the next interview label when more jobs are available
				var successMessage = activity.getString(R.string.job_video_interview_success_message).replace("{{jobTitle}}", jobTitle)
				
				// The label goes after a blank line; for example "Done for Dev" becomes "Done for
				// Dev\n\nNext".
				if (hasMoreJobs) {
					val nextInterviewLabel = activity.getString(R.string.job_video_interview_next_interview_label)
					successMessage = "$successMessage\n\n$nextInterviewLabel"
				}
				
				binding.successMessage.text = successMessage
				binding.successMessage.setVisible(true) // Show success message
				// INVISIBLE keeps the menu's space in the layout instead of removing it.
				binding.interviewMenu.visibility = View.INVISIBLE // Hide menu in success state
				
				// Show/hide job card and configure positioning based on more jobs availability
				binding.jobCard.setVisible(hasMoreJobs)
				
				// Builds a top-down chain: success message, job card, start, skip. Each bottom
				// anchor is unset first, because a view constrained on both top and bottom is
				// centred between them rather than placed below.
				if (hasMoreJobs) {
					val jobCardLayoutParams = binding.jobCard.layoutParams as ConstraintLayout.LayoutParams
					val startButtonLayoutParams = binding.btnStartInterview.layoutParams as ConstraintLayout.LayoutParams
					val skipButtonLayoutParams = binding.btnSkipInterview.layoutParams as ConstraintLayout.LayoutParams
					
					// Position job card below the success message
					jobCardLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
					jobCardLayoutParams.topToBottom = binding.successMessage.id
					jobCardLayoutParams.setMargins(
						activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
						activity.resources.getDimensionPixelSize(R.dimen.gap_2x), 
						activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
						activity.resources.getDimensionPixelSize(R.dimen.gap_2x)
					)
					binding.jobCard.layoutParams = jobCardLayoutParams
					
					// Position start interview button below job card
					startButtonLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
					startButtonLayoutParams.topToBottom = binding.jobCard.id
					startButtonLayoutParams.setMargins(
						activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
						activity.resources.getDimensionPixelSize(R.dimen.gap_2x), 
						activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
						0
					)
					binding.btnStartInterview.layoutParams = startButtonLayoutParams
					
					// Position skip button below start button
					skipButtonLayoutParams.topToBottom = binding.btnStartInterview.id
					// Removes the parent-bottom pin that the normal layout sets, so the skip
					// button follows the start button.
					skipButtonLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
					skipButtonLayoutParams.setMargins(
						activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
						0, 
						activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
						0
					)
					binding.btnSkipInterview.layoutParams = skipButtonLayoutParams
				} else {
					// No more jobs: only the job card is repositioned
					val jobCardLayoutParams = binding.jobCard.layoutParams as ConstraintLayout.LayoutParams
					
					// Position job card below the success message
					jobCardLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
					// The buttons keep their old params here because the visibility block below
					// hides both when no more jobs are available.
					jobCardLayoutParams.topToBottom = binding.successMessage.id
					jobCardLayoutParams.setMargins(
						activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
						activity.resources.getDimensionPixelSize(R.dimen.gap_2x), 
						activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
						activity.resources.getDimensionPixelSize(R.dimen.gap_2x)
					)
					binding.jobCard.layoutParams = jobCardLayoutParams
					
					// No need to reconfigure other elements since they'll be hidden
				}
			} else {
				// Normal state configuration
				cameraCardLayoutParams.topToBottom = binding.interviewMenu.id
				// The job card's visibility set here and in the completion branch is set again by
				// the job card block at the end of emit.
				binding.successMessage.setVisible(false)  // Hide success message
				binding.jobCard.setVisible(true)     // Show job card in normal state
				binding.interviewMenu.setVisible(true)       // Show menu in normal state
				
				// Reset stored job title when returning to initial state
				if (showInitial) {
					// Clearing the title lets the next completion store the next job's title.
					activity.jobTitle = null
				}
				
				// Layout adjustments for non-completion states
				val jobCardLayoutParams = binding.jobCard.layoutParams as ConstraintLayout.LayoutParams
				val startButtonLayoutParams = binding.btnStartInterview.layoutParams as ConstraintLayout.LayoutParams
				val skipButtonLayoutParams = binding.btnSkipInterview.layoutParams as ConstraintLayout.LayoutParams
				
				// Builds a bottom-up chain: skip pinned to the parent bottom, start above skip,
				// job card above start. Top anchors are unset to undo the completion layout.
				jobCardLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
				jobCardLayoutParams.bottomToTop = binding.btnStartInterview.id
				jobCardLayoutParams.setMargins(
					activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
					0, 
					activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
					activity.resources.getDimensionPixelSize(R.dimen.gap_0_5x)
				)
				binding.jobCard.layoutParams = jobCardLayoutParams
				
				startButtonLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
				startButtonLayoutParams.bottomToTop = binding.btnSkipInterview.id
				startButtonLayoutParams.setMargins(
					activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
					0, 
					activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
					activity.resources.getDimensionPixelSize(R.dimen.gap_3x)
				)
				binding.btnStartInterview.layoutParams = startButtonLayoutParams
				
				skipButtonLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
				skipButtonLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
				skipButtonLayoutParams.setMargins(
					activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
					0, 
					activity.resources.getDimensionPixelSize(R.dimen.gap_3x),
					activity.resources.getDimensionPixelSize(R.dimen.gap_3x)
				)
				binding.btnSkipInterview.layoutParams = skipButtonLayoutParams
			}
			
			// Apply the camera card layout
			binding.cameraCard.layoutParams = cameraCardLayoutParams
			// In completion the card is still re-anchored to the success message but is hidden.
			binding.cameraCard.setVisible(!isCompletion)
			
			// Group visibility depends on whether the interview starts directly with questions
			if (state.startDirectlyToQuestions) {
				// When questions start directly, showInitial and TRANSITIONING have no effect on
				// these groups; only completion switches between them.
				binding.preparationUiGroup.setVisible(false)
				binding.interviewUiGroup.setVisible(!isCompletion)
				binding.successUiGroup.setVisible(isCompletion)
			} else {
				binding.preparationUiGroup.setVisible(showInitial && !isCompletion)
				binding.interviewUiGroup.setVisible(!showInitial && !isTransitioning && !isCompletion)
				binding.successUiGroup.setVisible(isCompletion)
			}
			
			// Start and skip button visibility
			if (showInitial) {
				// showInitial is tested first, so if it and completion are both true the start
				// button shows and skip stays hidden.
				binding.btnStartInterview.setVisible(true)
				binding.btnSkipInterview.setVisible(false)
			} else if (isCompletion) {
				binding.btnStartInterview.setVisible(hasMoreJobs)
				binding.btnSkipInterview.setVisible(hasMoreJobs)
			} else {
				binding.btnStartInterview.setVisible(false)
				binding.btnSkipInterview.setVisible(false)
			}
			
			// Start button text
			binding.btnStartInterview.text = activity.getString(R.string.ai_interview_banner_cta)
			
			// Preparation UI
			Timber.i("Updating preparation UI")
			// A value of 0 means no preparation countdown is running, and this flag hides the
			// bottom controls while one runs.
			val isInPrepCountdown = preparationCountdownValue != 0
			// Early recording opens once 15 or fewer seconds remain; for example 20 gives disabled
			// with the secondary50 tint, and 15 gives enabled with secondary. At 0 the button is
			// hidden anyway.
			val isSkipAvailable = preparationCountdownValue <= 15
			
			binding.btnStartRecordingEarly.apply {
				isEnabled = isSkipAvailable
				setVisible(!showInitial && !isCompletion && state.preparationCountdownValue != 0)
				setBackgroundTintList(activity.colorStateList(
					if (preparationCountdownValue <= 15) R.color.secondary else R.color.secondary50
				))
			}
			binding.bottomControls.setVisible(!showInitial && !isCompletion && !isInPrepCountdown)
			
			// Recording timer display
			Timber.i("Updating recording timer")
			// Besides the recording phase, the activity's timer or finished flag keeps the timer
			// visible, for example after recording has stopped.
			binding.recordingCountdownTimer.setVisible(
				!showInitial && !isTransitioning && !isCompletion &&
				(phase == InterviewPhase.RECORDING_60_SEC || 
				activity.recordingTimer != null || 
				activity.recordingFinished)
			)
			
			// Recording indicator
			Timber.i("Recording indicator phase: $phase")
			
			// While recording, the animation is loaded and started only when none is running.
			if (state.recordingState == InterviewPhase.RECORDING_60_SEC) {
				val currentAnimation = binding.recordingIndicator.animation
				// Starting only when no animation is running keeps each countdown emission from
				// restarting the pulse.
				if (currentAnimation == null || currentAnimation.hasEnded()) {
					val pulsateAnimation = AnimationUtils.loadAnimation(activity, R.anim.pulsate)
					binding.recordingIndicator.startAnimation(pulsateAnimation)
				}
			} else {
				binding.recordingIndicator.clearAnimation()
			}
			
			binding.recordingCountdownTimer.text = recordingTimerText
			
			// Remaining seconds from the mm:ss timer text
			val parts = recordingTimerText.split(":")
			// "01:05" gives 65 seconds, and a non-numeric part counts as 0. Text without exactly
			// one colon gives Int.MAX_VALUE, which keeps it out of the red range and keeps the
			// next button disabled.
			val totalSeconds = if (parts.size == 2) {
				val minutes = parts[0].toIntOrNull() ?: 0
				val seconds = parts[1].toIntOrNull() ?: 0
				minutes * 60 + seconds
			} else Int.MAX_VALUE
			
			// Set text color based on time remaining
			val textColor = if (parts.size == 2 && totalSeconds in 1..10) {
				ContextCompat.getColor(activity, R.color.red)
			} else {
				ContextCompat.getColor(activity, R.color.onSurfaceStrong)
			}
			binding.recordingCountdownTimer.setTextColor(textColor)
			
			// Preparation countdown
			binding.preparationCountdownTimer.apply {
				setVisible(showPreparationCountdown && !isTransitioning && !isCompletion)
				text = preparationCountdownValue.toString()
				// At 0 the preparation number is drawn in red.
				setTextColor(activity.color(
					if (preparationCountdownValue == 0) R.color.red else R.color.onPrimary
				))
			}
			
			// Button states
			binding.nextQuestionButton.text = state.nextButtonText.asString(activity)
			binding.nextQuestionButton.apply {
				// The next button opens only once the parsed timer is below 51; "00:51" stays
				// disabled, while "00:50" enables it if nothing else blocks.
				val enabledNow = !isLoading && !isTransitioning && !showPreparationCountdown && totalSeconds < 51
				isEnabled = enabledNow
				setBackgroundTintList(activity.colorStateList(
					if (enabledNow) R.color.secondary else R.color.secondary50
				))
			}
			
			binding.btnStartInterview.isEnabled = !isLoading && !isTransitioning
			binding.btnSkipInterview.apply {
				isEnabled = !isLoading && !isTransitioning
				// Only the first character is uppercased; the rest of the string resource is kept
				// as it is.
				text = activity.getString(R.string.onboarding_btn_skip).replaceFirstChar { it.uppercase() }.toString()
			}
			
			// Next question button visibility
            binding.nextQuestionButton.setVisible(!showInitial && questionIndex >= 0 && !isCompletion)
            
            // Question display
            binding.questionTextView.setVisible(question.isNotEmpty() && !showInitial && !isCompletion)
            // The index is zero-based and shown one-based: index 0 of 5 with "Why us?" renders
            // "1/5 Why us?".
            val questionText = "${questionIndex + 1}/${state.totalQuestions} $question"
            binding.questionTextView.text = questionText
            
            // Only adjust constraints if the question is visible
            if (binding.questionTextView.isVisible) {
                val questionTextLayoutParams = binding.questionTextView.layoutParams as ConstraintLayout.LayoutParams
                
                // Anchor above the start-early button when shown, else above the bottom controls
                if (binding.btnStartRecordingEarly.isVisible) {
                    // Reads the visibility that was set on the start-early button earlier in this
                    // same emission, so that step must stay before this one.
                    questionTextLayoutParams.bottomToTop = binding.btnStartRecordingEarly.id
                } else {
                    questionTextLayoutParams.bottomToTop = binding.bottomControls.id
                }
                
                binding.questionTextView.layoutParams = questionTextLayoutParams
            }
            
            // Job card
            if (jobData != null && (showInitial || isCompletion)) {
                // Overrides the job card visibility set by the layout branches: the card shows
                // only with jobData on the initial or completion screen.
                binding.jobCard.setVisible(true)
                binding.jobTitle.text = jobData.title
                binding.companyName.text = jobData.companyName
				// This drawable, built from the company name and id, fills the logo view while
				// Glide loads the logo URL.
				val placeholder = NameTagDrawable.create(
					activity,
					jobData.companyName,
					jobData.id
				)
				val requestOptions = RequestOptions()
					.placeholder(placeholder)
				Glide.with(activity)
					.asDrawable()
					.load(jobData.companyLogo)
					.apply(requestOptions)
					.into(binding.companyLogo)
			} else {
				binding.jobCard.setVisible(false)
			}
		}
	}
	
	/**
	 * Casts each value to a UI event and hands it to the activity's static handler; any other type
	 * throws a ClassCastException.
	 */
	class EventCollector(val activity: JobAiInterviewActivity) : InterviewStateCollector() {
		override suspend fun emit(value: Any) {
            JobAiInterviewActivity.handleUiEvent(activity = activity, event = value as UiEvent)
		}
	}
}

package ro.cyvivan.app.modules.candidate.jobAiInterview.contract

import android.net.Uri
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.JobInterviewQuestion

/**
 * Only currentJobIndex has a default, so every other field must be supplied. questionsList holds
 * the interviews of every job left, each with its questions. The recording countdown is a String,
 * while the preparation countdown is an Int.
 */
data class JobAiInterviewViewState(
    val isLoading: Boolean,
    // Screen visibility
    val showInitialScreen: Boolean,
    val showVideoRecorder: Boolean,
    val showCompletionScreen: Boolean,
    val currentQuestion: String,
    // Countdown states
    val showPreparationCountdown: Boolean,
    val preparationCountdownValue: Int,
    val showRecordingCountdown: Boolean,
    val recordingCountdownValue: String,
    val recordingState: InterviewPhase,
    // Error states
    val errorMessage: String?,
    // Question navigation
    val currentQuestionIndex: Int,
    val totalQuestions: Int,
    val questionsList: List<JobInterviewQuestion>,
    val nextButtonText: UiText,
    // Upload states
    val tempVideoUri: Uri?,
    val lastGeneratedUploadId: String?,
    val startDirectlyToQuestions: Boolean,
    val isCameraPreviewActive: Boolean,
    val currentJobIndex: Int = 0,
    val currentJobSlug: String,
    val jobData: JobData?,
    val hasMoreJobsAvailable: Boolean,
    val skipToFinish: Boolean
)

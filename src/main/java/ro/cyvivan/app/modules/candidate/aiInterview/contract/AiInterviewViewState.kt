package ro.cyvivan.app.modules.candidate.aiInterview.contract

import android.net.Uri
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.entity.openapi.AiInterviewQuestion

/**
 * No field has a default, so every construction sets all of them. The recording countdown is held
 * as text.
 */
data class AiInterviewViewState(
        val isLoading: Boolean,
        val showInitialScreen: Boolean,
        val showVideoRecorder: Boolean,
        val currentQuestion: String,
        val showPreparationCountdown: Boolean,
        val preparationCountdownValue: Int,
        val showRecordingCountdown: Boolean,
        val recordingCountdownValue: String,
        val recordingState: InterviewPhase,
        val errorMessage: String?,
        val currentQuestionIndex: Int,
        val totalQuestions: Int,
        val questionsList: List<AiInterviewQuestion>,
        val nextButtonText: UiText,
        val tempVideoUri: Uri?,
        val lastGeneratedUploadId: String?,
        val startDirectlyToQuestions: Boolean,
        val isCameraPreviewActive: Boolean,
)

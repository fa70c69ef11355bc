package ro.cyvivan.app.modules.candidate.aiInterview.contract

/**
 * What the interview screen asks of AiInterviewViewModel.processIntent: the intents that carry
 * data (PermissionsGranted, CameraError, VideoRecordingFinished) are PermissionsState's, and so are
 * these.
 */
typealias AiInterviewIntent = PermissionsState

/** Leaves the start screen for the first question. */
object StartQuestions : PermissionsState

/** The preparation is over: the answer is recorded. */
object StartRecording : PermissionsState

/** The answer's time is up: its upload is awaited before the next question. */
object FinishRecording : PermissionsState

/** The answer is ended by the user: the next question follows at once. */
object MoveToNextQuestion : PermissionsState

object RestartPreparationCountdown : PermissionsState

/** The question has been read out: the preparation countdown may start. */
object FeedbackAudioFinished : PermissionsState

object ExitInterview : PermissionsState

/**
 * The interview's phases. FeedbackAudioFinished restarts the countdown from the phases at
 * ordinals 1 and 6 (PREPARING_COUNTDOWN, COUNTDOWN_10_SEC), so the order is the view model's.
 */
enum class InterviewPhase {
    IDLE,
    PREPARING_COUNTDOWN,
    RECORDING_30_SEC,
    UPLOADING,
    ERROR,
    TRANSITIONING,
    COUNTDOWN_10_SEC,
}

/** The questions are loaded and the first one has a preparation countdown. */
object StartCountdown : ContractState

/** The questions are loaded and begin with a start-type one, asked without a countdown. */
object InitializeEvents : ContractState

package ro.cyvivan.app.modules.candidate.jobAiInterview.contract

/** What the job's video interview screen asks of JobAiInterviewViewModel.handleIntent. */
enum class InterviewAction : ContractEvent {
    StartInterview,
    /** The preparation countdown starts again. */
    PreparationFinished,
    StartRecording,
    StopRecording,
    CloseInterview,
    /** The camera is bound: the preparation countdown may start. */
    CameraReady,
    /** The next job with an interview replaces this one. */
    SwitchJob,
    /** The next job's interview is skipped for the one after it. */
    SkipJob,
}

/** The answer ends before its time: the next question follows. */
object NextQuestionIntent : ContractEvent

/** What the view model tells its screen besides its state. */
enum class InterviewEvent : UiEvent {
    QUESTIONS_LOADED,
    QUESTION_COMPLETED,
    REFRESH_CAMERA_PREVIEW,
    FinishRequested,
    PreparationStarted,
    Ready,
    Recording,
    Uploading,
    Submitted,
}

/**
 * The interview's phases. CameraReady restarts the countdown from the phases at ordinals 1 and 6
 * (PREPARING_COUNTDOWN, COUNTDOWN_20_SEC), so the order is the view model's.
 */
enum class InterviewPhase {
    IDLE,
    PREPARING_COUNTDOWN,
    RECORDING_60_SEC,
    UPLOADING,
    ERROR,
    TRANSITIONING,
    COUNTDOWN_20_SEC,
}

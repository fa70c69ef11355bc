package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

/**
 * The one-time events AiInterviewViewModel sends its screen; PLAY_FEEDBACK_AUDIO and
 * INTERVIEW_COMPLETE come with arguments after a colon ("PLAY_FEEDBACK_AUDIO:prepare_start").
 */
object AiInterviewEventKey {
    const val PLAY_FEEDBACK_AUDIO = "PLAY_FEEDBACK_AUDIO"
    const val INTERVIEW_COMPLETE = "INTERVIEW_COMPLETE"
    const val START_RECORDING = "START_RECORDING"
    const val UPLOADING_FINISHED_ERROR = "UPLOADING_FINISHED_ERROR"
    const val CAMERA_PERMISSION_ERROR = "CAMERA_PERMISSION_ERROR"
    const val RECORDING_ERROR = "RECORDING_ERROR"
    const val EXIT_INTERVIEW = "EXIT_INTERVIEW"
}

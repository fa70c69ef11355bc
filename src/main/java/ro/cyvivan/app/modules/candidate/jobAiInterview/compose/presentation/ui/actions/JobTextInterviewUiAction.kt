package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions

/**
 * The text interview screen's own actions, beside [UpdateAnswer] (an answer being typed).
 */
sealed interface JobTextInterviewUiAction : InterviewActionTwo {
    /** The videocam button: the job's video interview instead of this one. */
    data object GoToJobVideoInterviewScreen : JobTextInterviewUiAction

    /** The header's mic button: leaves this screen, as the top bar's back does. */
    data object OnBackClicked : JobTextInterviewUiAction

    /** The save button: sends the typed answers. */
    data object SaveAnswers : JobTextInterviewUiAction
}

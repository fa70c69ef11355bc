package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

/** What the audio interview screen asks of its activity, one object per control. */
sealed class JobAudioInterviewAction {
    object StartAudioInterview : JobAudioInterviewAction()
    object RequestDisconnect : JobAudioInterviewAction()
    object ToggleSpeaker : JobAudioInterviewAction()
    object NavigateToVideoInterview : JobAudioInterviewAction()
    object OpenJobAudioInterviewPrompt : JobAudioInterviewAction()
}

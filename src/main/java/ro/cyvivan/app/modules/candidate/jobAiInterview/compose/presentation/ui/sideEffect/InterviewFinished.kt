package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect

/** The answers were saved: the interview's closing screen follows. */
data object InterviewFinished : SideEffect

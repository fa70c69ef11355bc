package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state

/** The video interview's state: nothing loaded or recording yet. */
class IdleUiState

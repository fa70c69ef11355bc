package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.InterviewActionTwo

/** Where the video interview's header buttons lead; the screen hands them on as its actions. */
typealias Destination = InterviewActionTwo

/** TRANSCRIPTION: the mic button; EDIT: the edit button. */
enum class JobAiInterviewDestination : Destination { TRANSCRIPTION, EDIT }

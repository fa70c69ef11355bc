package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions

/** The interview options sheet was closed without a choice. */
object OptionsBackAction : WizardActionMarker

/** The candidate chose the audio interview (over LiveKit). */
object AudioInterviewAction : WizardActionMarker

/** The candidate chose the written interview. */
object TextInterviewAction : WizardActionMarker

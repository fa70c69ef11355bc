package ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect

/**
 * A job's state change failed; the screen shows the generic error.
 */
data object ErrorSideEffect : MyJobsSideEffect

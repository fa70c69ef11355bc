package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions

import ro.cyvivan.app.entity.JobData

/** The bulk apply screen's taps (ActionDispatchFunction 8 runs them). */
sealed interface BulkApplyAction {
    /** The apply button: the chosen jobs are applied to. */
    data object ClickFab : BulkApplyAction

    /** A job card: the job is chosen, or no longer. */
    data class ClickJob(val job: JobData) : BulkApplyAction
}

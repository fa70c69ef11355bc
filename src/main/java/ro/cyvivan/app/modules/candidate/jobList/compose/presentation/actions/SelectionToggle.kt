package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions

import ro.cyvivan.app.entity.JobData

/**
 * Toggles the selection of [jobData].
 */
data class SelectionToggle(val jobData: JobData, val selected: Boolean) : JobListAction

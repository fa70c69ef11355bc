package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions

import ro.cyvivan.app.entity.JobData

/**
 * Performs [action] on [jobData].
 */
data class PerformAction(val action: String, val jobData: JobData)

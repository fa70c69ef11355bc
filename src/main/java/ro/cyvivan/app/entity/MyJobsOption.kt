/*
 * Pairs a job list screen type, label resource id and icon; type defaults to FRESH.
 */
package ro.cyvivan.app.entity

import androidx.compose.ui.graphics.vector.ImageVector

import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType

data class MyJobsOption(
    val listType: JobListScreenType = JobListScreenType.FRESH,
    val labelResource: Int = 0,
    val imageVector: ImageVector
)

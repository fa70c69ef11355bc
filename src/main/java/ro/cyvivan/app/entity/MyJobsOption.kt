package ro.cyvivan.app.entity

import androidx.compose.ui.graphics.vector.ImageVector

import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType3

/**
 * listType defaults to FRESH and labelResource to 0. imageVector must always be given.
 */
data class MyJobsOption(
    val listType: JobListType3 = JobListType3.FRESH,
    val labelResource: Int = 0,
    val imageVector: ImageVector
)

/*
 * Holds everything the job detail screen shows as one immutable value: the job and its stats,
 * actions, similar jobs, and a pending triggerAction or errorMessage. Nullable fields stay null
 * until they load, and changes come from copy().
 */
package ro.cyvivan.app.modules.candidate.jobDetail.helper

import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.JobApplicationStatsItem
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.entity.openapi.JobDetailActions
import ro.cyvivan.app.entity.openapi.JobDetailOwnerActions

data class JobDetailScreenState(
    val jobSlug: String = "",
    val isLoading: Boolean = false,
    val isLoadingActions: Boolean = false,
    val jobDetail: JobDetail? = null,
    val applicationStats: ArrayList<JobApplicationStatsItem>? = null,
    val similarJobList: List<JobData> = emptyList(),
    val totalNrSimilarJobs : Int = 0,
    val jobDetailActions: JobDetailActions? = null,
    val jobDetailOwnerActions: JobDetailOwnerActions? = null,
    val triggerAction: String? = null,
    val errorMessage: String? = null
)

/*
 * State for the job list screen: loading flags, the loaded jobs next to a separate total count,
 * and the filters whose keyword serves as the search query.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state

import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.candidate.JobSearch

data class JobDataListUiState(
    val isLoading: Boolean,
    val isLocationLoading: Boolean,
    val isRefreshing: Boolean,
    val hasLoadedInitially: Boolean,
    val jobList: List<JobData>,
    val totalJobsSize: Int,
    val filters: JobSearch,
    val jobSearchAlertExists: Boolean?,
    val jobSearchAlertAdmin: Boolean?,
    val hasProfileMissingInfo: Boolean,
) {
    /** The keyword the list is searched for. */
    val currentSearchQuery: String? get() = filters.keyword
}

/*
 * Immutable state of the my-jobs screen: loading, initial-load and refresh flags, an optional
 * error, the loaded job cards, a total count and the active filters.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.state

import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.openapi.MyJobCard

internal data class MyJobsUiState(
    val isLoading: Boolean,
    val hasLoadedInitially: Boolean,
    val isRefreshing: Boolean,
    val error: String? = null,
    val jobs: List<MyJobCard>,
    val totalJobsSize: Int,
    val filters: JobSearch,
)

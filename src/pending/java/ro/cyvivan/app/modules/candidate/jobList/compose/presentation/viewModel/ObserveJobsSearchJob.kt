/*
 * Mirrors jobsFlow and savedFiltersState into uiState and resets the job list when the filters
 * change.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

suspend fun JobListViewModel.observeJobsSearch() {
    var initialLoad = true
    combine(jobsFlow, savedFiltersState) { jobs, search ->
        jobs to search
    }
        .collect { (jobs, search) ->
            val isFilterChanged = uiState.value.filters != search

            // isFilterChanged must be read before this update, because after it the two values are
            // equal.
            uiState.update { it.copy(jobs = jobs, filters = search) }

            if (!initialLoad && isFilterChanged) {
                resetJobList(false)
            }

            initialLoad = false
        }
}

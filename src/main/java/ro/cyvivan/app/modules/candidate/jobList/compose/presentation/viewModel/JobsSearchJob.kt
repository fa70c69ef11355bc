package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import kotlin.jvm.internal.Ref

/**
 * The jobs search that BaseJobListViewModel starts: follows the saved filters and, after the
 * first value, shows each new filter set and reloads the list for it.
 */
internal class JobsSearchJob(
    private val viewModel: BaseJobListViewModel,
    private val isFirstLoad: Ref.BooleanRef
) {
    suspend fun run() {
        viewModel.savedFiltersState.collect { filters ->
            val changed = viewModel._uiState.value.filters != filters
            viewModel._uiState.value = viewModel._uiState.value.copy(filters = filters)
            if (!isFirstLoad.element && changed) (viewModel as? PagedJobListViewModel)?.resetJobList(false)
            isFirstLoad.element = false
        }
    }
}

/** The refresh that BaseJobListViewModel.refreshJobs launches: the list's own first-page load. */
internal class CoroutineTask(private val viewModel: BaseJobListViewModel) {
    fun run() {
        (viewModel as? PagedJobListViewModel)?.refreshJobs(false)
    }
}

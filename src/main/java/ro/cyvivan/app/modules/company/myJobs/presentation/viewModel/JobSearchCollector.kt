/*
 * Writes each combined job list and filter pair into the view model's UI state. It triggers a
 * refresh when the filters change, and a shared flag can suppress that refresh once.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.viewModel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.openapi.MyJobCard

class JobSearchCollector(
    private val viewModel: MyJobsViewModel,
    private val skipRefresh: Ref.BooleanRef,
) : FlowCollector<Pair<List<MyJobCard>, JobSearch>> {
    override suspend fun emit(value: Pair<List<MyJobCard>, JobSearch>) {
        // Store the latest jobs and filters; refresh only when the filters changed after the first emission.
        val (jobs, search) = value
        // This is read before the update below. Reading it afterwards would always equal search,
        // so refresh would never run.
        val previous = viewModel.uiStateFlow.value.filters
        viewModel.uiStateFlow.update { current -> current.copy(jobs = jobs, filters = search) }

        if (!skipRefresh.element && search != previous) {
            viewModel.refresh()
        }
        // The flag is cleared on every emission, so setting it to true suppresses the refresh for
        // one emission only.
        skipRefresh.element = false
    }
}

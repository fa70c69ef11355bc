/*
 * Pairs the latest jobs and filters and feeds each pair to JobSearchCollector, which shares the
 * refresh-skip flag.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.viewModel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.combine

suspend fun MyJobsViewModel.observeJobsAndFilters(skipRefresh: Ref.BooleanRef) {
    // combine emits nothing until both flows have produced a value.
    combine(
        jobsFlow,
        filtersFlow,
    ) { jobs, search -> jobs to search }
        .collect(JobSearchCollector(this, skipRefresh))
}

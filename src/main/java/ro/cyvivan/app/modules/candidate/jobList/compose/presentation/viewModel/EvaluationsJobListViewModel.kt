/*
 * Evaluations jobs list view model that inherits everything from PagedJobListViewModel and only
 * sets the list type to EVALUATIONS, both through getListType and through the tab property.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository

class EvaluationsJobListViewModel(
    repository: JobSearchFilterRepository,
    trackHelper: TrackHelper,
    dataStoreManager: DataStoreManager,
    jobFilterRepository: FiltersRepository
) : PagedJobListViewModel(
    repository,
    trackHelper,
    dataStoreManager,
    jobFilterRepository
) {
    override fun getListType(): JobListType = JobListType.EVALUATIONS

    val tab = JobListType.EVALUATIONS

    /**
     * False selects offset paging in nextCursor: the next key is the current Int cursor plus
     * pageSize, not a cursor taken from the result.
     */
    override fun hasNextPage(): Boolean = false
}

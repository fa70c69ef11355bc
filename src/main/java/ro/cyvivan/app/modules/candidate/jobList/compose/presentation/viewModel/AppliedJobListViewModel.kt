/*
 * Applied jobs list view model: all loading, filtering and paging logic comes from
 * PagedJobListViewModel, and this class only pins the list type to APPLIED, which it also exposes
 * as tab.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository

class AppliedJobListViewModel(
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
    override fun getListType(): JobListType = JobListType.APPLIED

    val tab = JobListType.APPLIED

    /**
     * Returning false makes nextCursor add pageSize to the integer cursor, so offsets go 0,
     * pageSize, 2 × pageSize and so on.
     */
    override fun hasNextPage(): Boolean = false
}

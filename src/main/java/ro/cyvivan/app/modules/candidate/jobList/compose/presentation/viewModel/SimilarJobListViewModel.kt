/*
 * Similar jobs list view model with the same shape as the Applied, Evaluations and Saved variants,
 * differing only in the list type SIMILAR returned by getListType and tab.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository

class SimilarJobListViewModel(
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
    override fun getListType(): JobListType = JobListType.SIMILAR

    val tab = JobListType.SIMILAR

    /**
     * False means nextCursor casts the current cursor to Int and adds pageSize, so 40 becomes 60
     * when pageSize is 20.
     */
    override fun hasNextPage(): Boolean = false
}

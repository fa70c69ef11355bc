/*
 * Saved jobs list view model; PagedJobListViewModel does the work, and this subclass only reports
 * SAVED through getListType and tab.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository

class SavedJobListViewModel(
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
    override fun getListType(): JobListType = JobListType.SAVED

    val tab = JobListType.SAVED

    /**
     * Because this is false, nextCursor treats the paginator key as an Int offset and adds
     * pageSize to it for each page.
     */
    override fun hasNextPage(): Boolean = false
}

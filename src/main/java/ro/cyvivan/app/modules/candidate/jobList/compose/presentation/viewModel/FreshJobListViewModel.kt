/*
 * Fresh jobs list view model built on PagedJobListViewModel with list type FRESH; creating it sets
 * a guest flag in JobListSource when nobody is authenticated, and, unlike the Applied,
 * Evaluations, Saved and Similar variants, it reports hasNextPage as true.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository

class FreshJobListViewModel(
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
    override fun getListType(): JobListType = JobListType.FRESH

    val tab = JobListType.FRESH

    val freshLoad: Boolean = true

    init {
        // Mark the job list source when the user is not signed in
        if (!AuthManager.get().isAuthenticated) {
            // Nothing here sets the flag back to false.
            JobListSource.freshListOpenedAsGuest = true
        }
    }

    /**
     * freshLoad is always true, so nextCursor uses result.nextCursor as the next key, or an empty
     * string when that is null.
     */
    override fun hasNextPage(): Boolean = freshLoad
}

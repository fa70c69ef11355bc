/*
 * Only fetchPage is overridden: each page the base list asks for is read from the candidate's
 * saved jobs.
 */
package ro.cyvivan.app.modules.candidate.jobList.viewmodel

import ro.cyvivan.components.network.api.ApiService

/** The jobs the candidate saved (v1/favorite-jobs). */
class SavedJobsViewModel : BaseJobListViewModel() {
    /**
     * Offset and limit pass straight through; every other search argument is null, save a single
     * 0.
     */
    override suspend fun fetchPage(api: ApiService, offset: Int, limit: Int) =
        api.searchJobsAtEndpoint("v1/favorite-jobs", null, null, offset, limit, null, null, null, null, null, null, null, null, null, null, 0, null, null, null)
}

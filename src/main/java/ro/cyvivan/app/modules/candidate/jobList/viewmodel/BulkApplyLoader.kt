/*
 * Fills the view model with up to 20 similar jobs, all marked selected, and sets the selected
 * count to match; any failure only posts ApiFailure and leaves the list unchanged.
 */
package ro.cyvivan.app.modules.candidate.jobList.viewmodel

import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.apiclient.ApiFailure

/** Loads the jobs similar to the bulk application's job, all selected at first. */
object BulkApplyLoader {
    suspend fun load(viewModel: BulkApplyViewModel) {
        try {
            val response = JobsApiClient.instance.getApi().getSimilarJobs(viewModel.jobSlug, 20, 0, viewModel.rId)
            if (!response.isSuccessful) {
                viewModel.apiResponse.postValue(ApiFailure())
                return
            }
            // A missing body yields an empty list and a count of 0.
            val jobs = response.body()?.items.orEmpty().map { it.copy(selected = true) }
            viewModel.similarJobs.postValue(jobs)
            viewModel.selectedCount.postValue(jobs.size)
        } catch (e: Exception) {
            viewModel.apiResponse.postValue(ApiFailure())
        }
    }
}

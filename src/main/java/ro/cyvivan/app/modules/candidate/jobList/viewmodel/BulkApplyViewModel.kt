/*
 * Keeps the similar jobs as an immutable list in LiveData, which is replaced on each selection
 * change together with the selected count. Sends the selected ids in one request whose Loading,
 * success or failure state goes to apiResponse.
 */
package ro.cyvivan.app.modules.candidate.jobList.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.apiclient.ApiFailure
import ro.cyvivan.components.network.apiclient.ApiResource
import ro.cyvivan.components.network.apiclient.ApiResponse

/**
 * Applying at once to jobs similar to the one applied to ([jobSlug]): the similar jobs, which of
 * them are selected, and the bulk application's state.
 */
class BulkApplyViewModel : ViewModel() {
    var jobSlug: String = ""
    var rId: String = ""
    val similarJobs = MutableLiveData<List<JobData>>()
    val selectedCount = MutableLiveData(0)
    val apiResponse = MutableLiveData<ApiResponse>()

    /**
     * False for an empty list, even though all of none are selected.
     */
    val isAllJobsSelected: Boolean
        get() = similarJobs.value.orEmpty().let { it.isNotEmpty() && it.all(JobData::selected) }

    fun toggleJobSelection(job: JobData) {
        // Matches by slug, so every job sharing the slug flips; the others are copied unchanged.
        update { it.copy(selected = if (it.slug == job.slug) !it.selected else it.selected) }
    }

    fun selectAllJobs(selected: Boolean) = update { it.copy(selected = selected) }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    private fun update(change: (JobData) -> JobData) {
        val jobs = similarJobs.value.orEmpty().map(change)
        similarJobs.value = jobs
        selectedCount.value = jobs.count(JobData::selected)
    }

    /** Applies to the selected jobs (v2/job-operation/bulk-apply). */
    fun applyToSelectedJobs() {
        val ids = ArrayList(similarJobs.value.orEmpty().filter(JobData::selected).map { it.id.toString() })
        // With nothing selected, no request is made and apiResponse is left as it was.
        if (ids.isEmpty()) return
        apiResponse.value = ApiResponse.Loading
        viewModelScope.launch {
            apiResponse.value = try {
                // An empty rId is sent as null.
                val response = JobsApiClient.instance.getApi().bulkApply(rId.ifEmpty { null }, ids)
                if (response.isSuccessful) ApiResource() else ApiFailure()
            } catch (e: Exception) {
                ApiFailure()
            }
        }
    }
}

package ro.cyvivan.app.modules.candidate.jobList.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * A 7.13 job list: pages of one endpoint, kept in [jobs]. Each list names its endpoint in
 * [fetchPage] and may keep only some of the jobs ([keeps]).
 */
abstract class BaseJobListViewModel : ViewModel() {
    val jobs = MutableStateFlow<List<JobData>>(emptyList())
    /** Whether a first page is loading (the screen's loader). */
    val loading = MutableStateFlow(false)
    /** The last load's failure, null after a success. */
    val error = MutableStateFlow<String?>(null)
    var total = 0
        private set
    private var offset = 0
    private var hasMore = true
    private var busy = false
    /** Counts the loads started; only the latest may change the list. */
    private var generation = 0

    protected abstract suspend fun fetchPage(api: ApiService, offset: Int, limit: Int): Response<JobListResult>

    protected open fun keeps(job: JobData): Boolean = true

    /** Loads the list again from its first page; an initial fetch shows the loader. */
    fun fetchJobs(initialFetch: Boolean) {
        offset = 0
        hasMore = true
        load(replace = true, showLoader = initialFetch)
    }

    /** Appends the next page, unless the last one was short or a load is running. */
    fun fetchNextPage() {
        if (hasMore && !busy) load(replace = false, showLoader = false)
    }

    private fun load(replace: Boolean, showLoader: Boolean) {
        busy = true
        loading.value = showLoader
        val gen = ++generation
        viewModelScope.launch {
            try {
                val response = fetchPage(JobsApiClient.instance.getApi(), offset, PAGE_SIZE)
                if (gen != generation) return@launch
                val page = response.body()
                if (response.isSuccessful && page != null) {
                    offset += page.items.size
                    hasMore = page.items.size == PAGE_SIZE
                    total = page.total
                    val kept = page.items.filter(::keeps)
                    jobs.value = if (replace) kept else jobs.value + kept
                    error.value = null
                } else {
                    error.value = response.message()
                }
            } catch (e: Exception) {
                if (gen == generation) error.value = e.message ?: e.toString()
            } finally {
                if (gen == generation) {
                    busy = false
                    loading.value = false
                }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

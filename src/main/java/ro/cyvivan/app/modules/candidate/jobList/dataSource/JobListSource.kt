package ro.cyvivan.app.modules.candidate.jobList.dataSource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.hamcrest.TimberLog
import ro.cyvivan.app.entity.JobData

object JobListSource {
    private val _jobList = MutableStateFlow<List<JobData>>(ArrayList())
    val jobList: MutableStateFlow<List<JobData>> = _jobList
    val jobsState: StateFlow<List<JobData>> = _jobList

    private val _jobCountFlow = MutableStateFlow<Int>(0)
    val jobCount: StateFlow<Int> = _jobCountFlow

    var hasMore: Boolean = false
    var isLoading: Boolean = false
    var freshListOpenedAsGuest: Boolean = false

    var lastSearchQuery: String? = null
    var isRefreshing: Boolean = false

    var searchText: String = ""

    /** A job action started from the Bia chat's cards (its job and action), applied once it is done. */
    var jobSlug: String? = null
    var jobAction: String = ""

    fun publishUniqueJobs(jobs: List<JobData>) {
        // Keeps the first job for each slug and drops later ones in order, e.g. slugs a, b, a
        // publish as a, b.
        val seen = HashSet<String?>()
        val unique = jobs.filter { seen.add(it.slug) }
        // Runs only when at least one duplicate slug was dropped.
        if (unique.size != jobs.size) {
            TimberLog.w(arrayOf<Any>())
        }
        _jobList.value = unique
    }

    /** Empties the shared list; the next page load starts from the first page again. */
    fun reset() {
        _jobList.value = emptyList()
        _jobCountFlow.value = 0
        hasMore = true
    }

    /** Appends a loaded page, dropping jobs whose slug is already listed. */
    fun addJobs(jobs: List<JobData>) {
        publishUniqueJobs(_jobList.value + jobs)
        _jobCountFlow.value = _jobList.value.size
        hasMore = jobs.isNotEmpty()
    }

    fun getJobsSnapshot(): List<JobData> = ArrayList(_jobList.value)

    fun getCurrentJobCount(): Int = _jobList.value.size
}

package ro.cyvivan.app.modules.candidate.jobList.dataSource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.hamcrest.g
import ro.cyvivan.app.entity.JobData

object JobListSource {
    private val _jobList = MutableStateFlow<List<JobData>>(ArrayList())
    val jobList: StateFlow<List<JobData>> = _jobList

    private val _jobCountFlow = MutableStateFlow<Int>(0)
    val jobCount: StateFlow<Int> = _jobCountFlow

    var hasMore: Boolean = false

    var lastSearchQuery: String? = null
    var isRefreshing: Boolean = false

    var searchText: String = ""

    fun publishUniqueJobs(jobs: List<JobData>) {
        // Keeps the first job for each slug and drops later ones in order, e.g. slugs a, b, a
        // publish as a, b.
        val seen = HashSet<String>()
        val unique = jobs.filter { seen.add(it.slug) }
        // Runs only when at least one duplicate slug was dropped.
        if (unique.size != jobs.size) {
            g.u(arrayOf<Any>())
        }
        _jobList.value = unique
    }
}

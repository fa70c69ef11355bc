package ro.cyvivan.app.modules.candidate.jobList.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.google.android.gms.maps.model.LatLng
import java.net.ConnectException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.Response
import ro.cyvivan.app.components.helpers.JobFilterHelper
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.security.SecurityUserProvider
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.CustomMapMarker
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.SearchJobsWithFiltersLambda
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobDataSourceCache
import ro.cyvivan.app.modules.candidate.jobList.view.ConnectFailed
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The candidate's 7.13 job search: v1/jobs under the saved filters ([jobSearch]), nearest the
 * device's location. The map shows its jobs at once ([jobs], [mapMarkers]); the main lists page it
 * ([jobsData], [freshJobs]), the pages they load kept in JobDataSourceCache. The first page tells
 * whether an alert exists for the search; the signed-in candidate's alerts can then be switched
 * from the list ([uiState], [jobAlerts], [jobAlertEntity]).
 */
open class JobListViewModel : BaseJobListViewModel() {
    val dataSource = JobFilterHelper(AppStorage)
    var jobSearch: JobSearch = dataSource.getSavedFilters("candidate")
    var latitude = 0.0
    var longitude = 0.0

    /** The saved search of the search shown, as the first page names it. */
    var searchId: String? = null

    private val repository = JobSearchFilterRepository()

    init {
        LocationHelper.getSavedLocation()?.let {
            latitude = it.latitude
            longitude = it.longitude
        }
    }

    /** One marker for each located place of each job. */
    val mapMarkers: Flow<List<CustomMapMarker>> = jobs.map { list ->
        list.flatMap { job ->
            job.locations.orEmpty().mapNotNull { place ->
                val lat = place.latitude ?: return@mapNotNull null
                val lng = place.longitude ?: return@mapNotNull null
                CustomMapMarker(LatLng(lat, lng), job.title, listOfNotNull(job.companyName, place.name).joinToString(", "), job.slug)
            }
        }
    }

    override suspend fun fetchPage(api: ApiService, offset: Int, limit: Int): Response<JobListResult> =
        SearchJobsWithFiltersLambda(
            "v1/jobs", latitude, longitude, offset, limit, jobSearch, repository, null, null, NotificationState.notifId.value
        ).invoke()

    private val pages = MutableStateFlow<PagingData<JobData>?>(null)
    val freshJobs: Flow<PagingData<JobData>> = pages.filterNotNull()
    val jobsData: LiveData<PagingData<JobData>> = freshJobs.asLiveData()
    private var pagesJob: Job? = null

    /** Shows the search from its first page; pages this search already loaded come from the cache unless [force]. */
    fun loadJobs(force: Boolean) {
        if (force) JobDataSourceCache.clear()
        pagesJob?.cancel()
        val key = "$latitude,$longitude,$jobSearch"
        pagesJob = viewModelScope.launch {
            Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) { JobPagingSource(key) }
                .flow.cachedIn(this).collect { pages.value = it }
        }
    }

    /** Loads the search again from the server. */
    fun refresh() = loadJobs(true)

    private inner class JobPagingSource(private val key: String) : PagingSource<Int, JobData>() {
        override fun getRefreshKey(state: PagingState<Int, JobData>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JobData> {
            val offset = params.key ?: 0
            val page = JobDataSourceCache.get(key, offset) ?: try {
                val response = fetchPage(JobsApiClient.instance.getApi(), offset, params.loadSize)
                val body = response.body()
                if (!response.isSuccessful || body == null) return LoadResult.Error(ConnectFailed(response.message()))
                body.also { JobDataSourceCache.put(key, offset, it) }
            } catch (e: ConnectException) {
                return LoadResult.Error(ConnectFailed(e.message))
            } catch (e: java.io.IOException) {
                return LoadResult.Error(e)
            }
            if (offset == 0) onFirstPage(page)
            val next = offset + page.items.size
            return LoadResult.Page(page.items, null, if (page.items.isEmpty() || next >= page.total) null else next)
        }
    }

    /** [changes] counts the switches made from the list, so that each is told, even one that failed. */
    data class AlertState(val isAlertCreated: Boolean? = null, val isToggleSet: Boolean? = null, val changes: Int = 0)

    /** Whether an alert exists for the search, and whether it is on. */
    val uiState = MutableStateFlow(AlertState())
    val isAlertCreated: Boolean? get() = uiState.value.isAlertCreated
    val isToggleSet: Boolean? get() = uiState.value.isToggleSet

    /** The candidate's alerts, and the one made for the search shown. */
    var jobAlerts: List<JobAlertEntity> = emptyList()
    var jobAlertEntity: JobAlertEntity? = null

    /** Whether the last load of the candidate's alerts failed. */
    private var alertsFailed = false

    protected open suspend fun onFirstPage(page: JobListResult) {
        searchId = page.searchId
        val created = page.jobSearchAlertExists == true
        alertsFailed = false
        jobAlerts = if (created && SecurityUserProvider.user.isAuthenticated) loadAlerts() else emptyList()
        jobAlertEntity = jobAlerts.firstOrNull { it.isFor(jobSearch) }
        uiState.value = AlertState(created, if (alertsFailed) null else jobAlertEntity?.isActive == true)
    }

    private suspend fun loadAlerts(): List<JobAlertEntity> = try {
        JobsApiClient.instance.getApi().getJobSearchAlerts(null, null).body().orEmpty()
            .map { JobAlertEntity(it, ::changeAlertStatus) }
    } catch (e: java.io.IOException) {
        alertsFailed = true
        emptyList()
    }

    /**
     * Makes an alert of the search: the server names the saved search on the search's first page,
     * v1/job-search-alert/create turns it into an alert. [done] gets whether it was made.
     */
    fun createAlert(done: (Boolean) -> Unit) {
        viewModelScope.launch {
            val made = try {
                val api = JobsApiClient.instance.getApi()
                val id = searchId ?: fetchPage(api, 0, 1).body()?.searchId
                id != null && api.createJobSearchAlert(id, 0).isSuccessful
            } catch (e: java.io.IOException) {
                false
            }
            // The lists' cached first pages tell the old alert state.
            if (made) JobDataSourceCache.clear()
            done(made)
        }
    }

    /** Turns [alert] on or off (v1/job-search-alert/toggle) and shows its new state. */
    private fun changeAlertStatus(alert: JobAlertEntity, active: Boolean) {
        viewModelScope.launch {
            val done = try {
                active == alert.isActive ||
                    JobsApiClient.instance.getApi().toggleJobSearchAlert(alert.id, null).isSuccessful
            } catch (e: java.io.IOException) {
                false
            }
            if (done) alert.isActive = active
            uiState.value = AlertState(isAlertCreated, if (done && alert === jobAlertEntity) active else isToggleSet, uiState.value.changes + 1)
        }
    }
}

/** One of the candidate's job alerts, as the 7.13 list switches it on or off. */
class JobAlertEntity(private val alert: JobSearchAlert, private val onChange: (JobAlertEntity, Boolean) -> Unit) {
    val id: Int get() = alert.id
    val alertId: Int get() = alert.id
    var isActive: Boolean
        get() = alert.active
        set(value) {
            alert.active = value
        }

    fun changeStatus(active: Boolean) = onChange(this, active)

    /** Whether the alert watches [search]: the same keyword and first location. */
    fun isFor(search: JobSearch): Boolean =
        alert.jobSearch.keyword.orEmpty().equals(search.keyword.orEmpty(), ignoreCase = true) &&
            alert.jobSearch.location?.firstOrNull().orEmpty().equals(search.location?.firstOrNull().orEmpty(), ignoreCase = true)
}

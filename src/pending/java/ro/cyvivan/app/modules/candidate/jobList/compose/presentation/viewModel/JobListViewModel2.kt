package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventAction
import ro.cyvivan.app.components.helpers.MissingInfoHelper
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.SearchJobsByLocationLambda
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.SearchJobsWithFiltersLambda
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.JobListSideEffect
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType3
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Base for job list screens. Paging state is shared through JobListSource, so a refresh or page
 * load here changes what every screen reading that source sees.
 */
abstract class JobListViewModel2(
    repository: JobSearchFilterRepository,
    private val trackHelper: TrackHelper,
    dataStoreManager: DataStoreManager,
    private val jobFilterRepository: FiltersRepository
) : BaseJobListViewModel(repository,dataStoreManager) {
    // Sort order sent with the paged jobs request
    var sortOrder: String? = null
    var selectedJob: JobData? = null
    var lastFetchedCursor: String? = null
    protected val aiInterviewRepository = CvFilterRepository()
    val missingInfoHelper = MissingInfoHelper(dataStoreManager)
    private val _selectedJobIds = mutableStateOf<Set<String>>(emptySet())

    /**
     * Keyed by the page number after the one fetched, so page 2's jobs are stored under key 3.
     */
    private val pageCache = mutableStateMapOf<Int, List<JobData>>()
    var trackingSource = ""

    // Abstract: each concrete VM decides its list type
    abstract fun getListType(): JobListType3
    /**
     * Holds the numeric form of the last requested page key; a cursor that is not a number is
     * stored as 0.
     */
    private val currentPage = MutableStateFlow(0)

    fun updateSearchQuery(query: String) {
        val newFilters = savedFiltersState.value.copy(keywords = query)
        filterHelper.saveFilters(newFilters)
        savedFiltersState.update { newFilters }
    }

    /**
     * Clears the shared list and cache, then loads page 0 and publishes the result to uiState.
     */
    fun refreshJobs(fromResume: Boolean = false) {
        org.hamcrest.g.j(emptyArray<Any>())

        viewModelScope.launch {
            try {
                // setLoading only sets isLocationLoading. On resume it is set before the
                // in-progress check below, so it is set even when this refresh stops early.
                if (fromResume) setLoading(true)
                JobListSource.reset()
                pageCache.clear()

                // Only one refresh may run at a time; the shared list has already been reset at
                // this point.
                if (JobListSource.isRefreshing) return@launch

                if (!fromResume)  setLoading(true)
                JobListSource.isRefreshing = true

                fetchJobPage(0)

                val jobs = JobListSource.jobList.value
                // An empty first page still marks the initial load as done, so loading ends with
                // no jobs.
                if (jobs.isEmpty()) {
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            isLocationLoading = false,
                            hasLoadedInitially = true
                        )
                    }
                    return@launch
                }

                val totalJobs = JobListSource.getCurrentJobCount()

                // Jobs without a slug are left out, and duplicate slugs collapse into one entry.
                _selectedJobIds.value = jobs.mapNotNull { it.slug }.toSet()
                jobCount = totalJobs

                uiState.update {
                    it.copy(
                        isLoading = false,
                        isLocationLoading = false,
                        hasLoadedInitially = totalJobs > 0,
                        jobList = JobListSource.getJobsSnapshot(),
                        totalJobsSize = totalJobs
                    )
                }

            } catch (e: Exception) {
                org.hamcrest.g.n(emptyArray<Any>())
                uiState.update {
                    it.copy(
                        isLoading = false,
                        isLocationLoading = false,
                        hasLoadedInitially = true
                    )
                }
            } finally {
                // Runs on every exit, including the early returns and the error path.
                JobListSource.isRefreshing = false
            }
        }
    }

    /**
     * page must be a String cursor when hasNextPage() is true and an Int page number otherwise. A
     * mismatched type fails the cast and comes back as ApiErrorResult.
     */
    suspend fun fetchJobPage(page: Any): ApiResponse {
        // Returned unchanged if the flow emits nothing. Otherwise the last emitted response is
        // returned.
        var result: ApiResponse = EmptyApiResult()
        try {
                if (hasNextPage()){
                    // Pagination using the cursor of the previously loaded page
                    val filters1: JobSearch = savedFiltersState.value
                    val cursor1 = page as String
                    repository.safeApiCall(
                        SearchJobsByLocationLambda(
                            lat =latitude,
                            long = longitude,
                            cursor = cursor1,
                            size = pageSize,
                            filters = filters1,
                            repository =  repository,
                            reference =  searchId,
                            token = token.value,
                            null
                        )
                    ).collect { response ->
                        result = response
                        when (response) {
                            is ApiResponse.Success -> {
                                // The cursor only advances when the payload is present; otherwise
                                // the previous cursor is kept.
                                if(response.data.data!=null){
                                JobListSource.addJobs(response.data.data.data.orEmpty())
                                lastFetchedCursor = response.data.nextCursor
                                }
                            }

                            else -> {}
                        }
                    }
                }else{
                    // Pagination using the page number
                    val pfp = page as Int
                    val filters2: JobSearch = savedFiltersState.value
                    val selectedListType = getListType()

                    // List type ids not listed here, such as 4, use the default jobs endpoint.
                    val endpoint = when (selectedListType.id) {
                        1 -> "v1/jobs"
                        2 -> "v1/favorite-jobs"
                        3 -> "v1/applied-jobs"
                        5 -> "v3/jobs/similar"
                        6 -> "v1/resume-evaluated-jobs"

                       else -> "v1/jobs"  // fallback for the other list types
                    }
                    repository.safeApiCall(
                        SearchJobsWithFiltersLambda(
                            endpoint =  endpoint,
                            lat =  latitude,
                            long =  longitude,
                            page =  pfp,
                            size =  pageSize,
                            filters =  filters2,
                            repository =  repository,
                            reference =  searchId,
                            sortOrder =  sortOrder,
                            token =  token.value,
                            null
                        )
                    ).collect { response ->
                        result = response
                        when (response) {
                            is ApiResponse.Success -> {
                                JobListSource.addJobs(response.data.data?.data.orEmpty())
                                // For page 2 this gives 3, the key used in pageCache.
                                val nextPage = (page as? Int ?: 0) + 1

                                pageCache[nextPage] = response.data.data?.data.orEmpty()
                            }

                            else -> {}
                        }
                    }
                  }
        }catch (e: Exception) {
                Objects.toString(page)
                Objects.toString(getListType())
                org.hamcrest.g.n(emptyArray<Any>())
                result = ApiErrorResult()
        }
        return result
    }

    fun requestNextPage() {
        if(searchId.isNotEmpty()){
            // Read before switching to the IO dispatcher, so the value reflects the state at call
            // time.
            val isAdmin = uiStateFlow.value.jobSearchAlertAdmin == true
            viewModelScope.launch(Dispatchers.IO) {
                // No request while a load or refresh is running, or once the list is known to be
                // complete.
                if (!JobListSource.hasMore || JobListSource.isLoading || JobListSource.isRefreshing) return@launch
                val uiSizeBefore = JobListSource.jobList.value.size
                val pageKey: Any? =
                    if (hasNextPage()){
                        lastFetchedCursor
                    }else{
                        nextPage
                    }
                if (isAdmin) missingInfoHelper.getMissingInfo(searchId)
                // totalJobsSize is zeroed while loading and only set again when new jobs arrive.
                uiState.update {
                    it.copy(
                        isLoading = true,
                        isRefreshing = false,
                        totalJobsSize = 0
                    )
                }
                if (pageKey != null) {
                    currentPage.value = pageKey.toString().toIntOrNull() ?: 0
                    fetchJobPage(pageKey)

                    // Growth of the shared list is the only signal that the page returned jobs.
                    if (JobListSource.jobList.value.size>uiSizeBefore) {
                        val totalJobs = JobListSource.getCurrentJobCount()
                        _selectedJobIds.value = JobListSource.jobList.value.mapNotNull { it.slug }.toSet()
                        jobCount = totalJobs

                        // Show the newly loaded jobs
                        uiState.update {
                            it.copy(
                                isLoading = false,
                                isLocationLoading = false,
                                hasLoadedInitially = totalJobs > 0,
                                jobList = JobListSource.getJobsSnapshot(),
                                totalJobsSize = totalJobs,
                                isRefreshing = totalJobs>0
                            )
                        }
                    } else {
                        // With no new jobs the list is treated as complete. nextPage becomes the
                        // key plus one, e.g. 4 → 5, and a non-numeric cursor gives 1.
                        JobListSource.hasMore = false
                        nextPage =( pageKey.toString().toIntOrNull() ?: 0).inc()
                    }
                }
            }
        }
    }

    /**
     * Clears the selection, the cache and the shared list, then starts a fresh load. Guests skip
     * the loading state.
     */
    fun resetJobList(isGuest:Boolean) {

        _selectedJobIds.value = emptySet()
        pageCache.clear()
        lazyFilterHelperAlt.value.reset()
        JobListSource.hasMore = false
        nextPage = 0
        searchId = ""
        JobListSource.isRefreshing = false
        JobListSource.jobList.value = emptyList()
        if(!isGuest)  uiState.update {
            it.copy(
                isLoading = true,
                isRefreshing = false,
                hasLoadedInitially = false,
                totalJobsSize = 0
            )
        }

        loadJobs()
    }

    fun handleSideEffect(sideEffect: JobListSideEffect) {
        viewModelScope.launch {
            when (sideEffect) {
                is JobListSideEffect.RefreshFiltersAndList -> refreshJobs()
                is JobListSideEffect.GetMissingInfo -> missingInfoHelper.getMissingInfo(getListType().toString())
                else -> {}
            }
        }
    }

    protected fun setLoading(isLocation:Boolean) {
        uiState.update { it.copy(isLocationLoading = isLocation) }
    }

    fun trackJobAction(job: JobData, position: Int, action: TrackEventAction) {
        // A job with no slug is tracked with an empty string.
        trackHelper.trackJobCardAction(job.slug ?: "",position,getListType(),action, trackingSource)
    }

    override fun onCleared() {
        super.onCleared()
        _selectedJobIds.value = emptySet()
        pageCache.clear()
    }
    companion object {
        /**
         * Lives in the companion, so every instance reads the same token when building a request.
         */
        val token = MutableStateFlow<String?>(null)
    }
}

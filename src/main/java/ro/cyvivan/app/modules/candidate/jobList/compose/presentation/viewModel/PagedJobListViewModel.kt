package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import kotlinx.coroutines.flow.StateFlow

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import java.util.Objects
import kotlin.coroutines.cancellation.CancellationException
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
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowMessage
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.entity.openapi.MessageHistoryResponse

/**
 * Base for job list screens. Paging state is shared through JobListSource, so a refresh or page
 * load here changes what every screen reading that source sees.
 */
abstract class PagedJobListViewModel(
    repository: JobSearchFilterRepository,
    private val trackHelper: TrackHelper,
    dataStoreManager: DataStoreManager,
    private val jobFilterRepository: FiltersRepository
) : BaseJobListViewModel(repository,dataStoreManager) {
    // Job slug sent with the paged jobs request (the similar jobs list)
    var jobSlug: String? = null
    var latitude = 0.0
    var longitude = 0.0
    var nextPage = 0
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
    abstract fun getListType(): JobListType
    /**
     * Holds the numeric form of the last requested page key; a cursor that is not a number is
     * stored as 0.
     */
    val currentPage = MutableStateFlow(0)

    fun updateSearchQuery(query: String) {
        val newFilters = savedFiltersState.value.copy(keyword = query)
        getFilterHelper().saveFilters(newFilters)
        savedFiltersState.update { newFilters }
    }

    /**
     * The list's first page, unless the list already shows jobs or a load is running (the screen's
     * own start has usually asked for it).
     */
    fun loadInitialJobs() {
        if (JobListSource.jobList.value.isEmpty() && !JobListSource.isRefreshing && !uiState.value.hasLoadedInitially) {
            refreshJobs(false)
        }
    }

    /** Whether the signed-in user's career chat (the Bia assistant's conversation) is going on. */
    val activeCareerChat = mutableStateOf(false)

    /** The signed-in user's career chat as the assistant keeps it (its history at the AI URL). */
    suspend fun loadActiveCareerChats() {
        val auth = AuthManager.get()
        if (!auth.isAuthenticated) return
        val client = JobsApiClient.instance
        val headers = hashMapOf("Authorization" to auth.apiKey, "Accept-Language" to client.language)
        repository.safeApiCall({ client.getApi().getMessageHistoryByUrl(headers, client.aiBaseUrl + "/chat/history") })
            .collect { response ->
                if (response is ApiMessageResult) {
                    activeCareerChat.value = !(response.data as MessageHistoryResponse?)?.messages.isNullOrEmpty()
                }
            }
    }

    /**
     * Clears the shared list and cache, then loads page 0 and publishes the result to uiState. A
     * [manual] refresh (the list pulled down) shows the pull indicator until it ends.
     */
    fun refreshJobs(fromResume: Boolean = false, manual: Boolean = false) {
        org.hamcrest.TimberLog.d(emptyArray<Any>())

        viewModelScope.launch {
            // Only one refresh may run at a time.
            if (JobListSource.isRefreshing) return@launch
            JobListSource.isRefreshing = true
            if (manual) uiState.update { it.copy(isRefreshing = true) }
            try {
                // setLoading only sets isLocationLoading. On resume it is set before the
                // shared list is reset.
                if (fromResume) setLoading(true)
                JobListSource.reset()
                pageCache.clear()

                if (!fromResume)  setLoading(true)
                JobListSource.isRefreshing = true

                fetchJobPage(if (hasNextPage()) "" else 0)

                val jobs = JobListSource.jobList.value
                // An empty first page still marks the initial load as done, so loading ends with
                // no jobs.
                if (jobs.isEmpty()) {
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            isLocationLoading = false,
                            jobList = JobListSource.getJobsSnapshot(),
                            totalJobsSize = 0,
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
                org.hamcrest.TimberLog.e(emptyArray<Any>())
                uiState.update {
                    it.copy(
                        isLoading = false,
                        isLocationLoading = false,
                        hasLoadedInitially = true
                    )
                }
            } finally {
                // Runs on every exit after the guard, including the early return and the error path.
                JobListSource.isRefreshing = false
                if (manual) uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    /**
     * page must be a String cursor when hasNextPage() is true and an Int page number otherwise. A
     * mismatched type fails the cast and comes back as ApiErrorResult.
     */
    suspend fun fetchJobPage(page: Any): ApiResponse<*> {
        // Returned unchanged if the flow emits nothing. Otherwise the last emitted response is
        // returned.
        var result: ApiResponse<*> = EmptyApiResult()
        try {
                if (hasNextPage()){
                    // Pagination using the cursor of the previously loaded page
                    val filters: JobSearch = savedFiltersState.value
                    val cursor = page as String
                    repository.safeApiCall(
                        SearchJobsByLocationLambda(
                            latitude, longitude, cursor, pageSize, filters, repository, searchId,
                            notificationId.value
                        )
                    ).collect { response ->
                        result = response
                        when (response) {
                            is ApiMessageResult -> {
                                // The cursor only advances when the payload is present; otherwise
                                // the previous cursor is kept.
                                val data = response.data as JobListResult?
                                if (data != null) {
                                if (cursor == "") showAlertFlags(data)
                                JobListSource.addJobs(data.items.orEmpty())
                                JobListSource.hasMore = data.nextCursor != null
                                lastFetchedCursor = data.nextCursor
                                data.searchId?.let { searchId = it }
                                }
                            }

                            is ApiErrorResult -> sendSearchError(response)
                            else -> {}
                        }
                    }
                }else{
                    // Pagination using the page number
                    val pageNumber = page as Int
                    val filters: JobSearch = savedFiltersState.value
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
                            endpoint, latitude, longitude, pageNumber * pageSize, pageSize, filters, repository,
                            searchId, jobSlug, notificationId.value
                        )
                    ).collect { response ->
                        result = response
                        when (response) {
                            is ApiMessageResult -> {
                                val data = response.data as JobListResult?
                                if (pageNumber == 0 && data != null) showAlertFlags(data)
                                JobListSource.addJobs(data?.items.orEmpty())
                                data?.searchId?.let { searchId = it }
                                // For page 2 this gives 3, the key used in pageCache.
                                nextPage = (page as? Int ?: 0) + 1

                                pageCache[nextPage] = data?.items.orEmpty()
                            }

                            is ApiErrorResult -> sendSearchError(response)
                            else -> {}
                        }
                    }
                  }
        }catch (e: Exception) {
                if (e is CancellationException) throw e
                Objects.toString(page)
                Objects.toString(getListType())
                org.hamcrest.TimberLog.e(emptyArray<Any>())
                result = ApiErrorResult(null, null, null, null, 0)
                viewModelScope.launch { JobListErrorSender(this@PagedJobListViewModel, e).send() }
        }
        return result
    }

    /**
     * A search the server refused or could not answer: the screen shows its message (the server's,
     * else the call's). Sent apart, so the load does not wait for the screen to take it.
     */
    private fun sendSearchError(response: ApiErrorResult) {
        val message = response.error?.firstErrorMessage ?: response.items?.firstOrNull()?.toString()
        viewModelScope.launch { JobListErrorSender(this@PagedJobListViewModel, message?.let { Exception(it) }).send() }
    }

    /** The first page tells whether an alert exists for the search; the list's alert controls show it. */
    private fun showAlertFlags(data: JobListResult) = uiState.update {
        it.copy(jobSearchAlertExists = data.jobSearchAlertExists, jobSearchAlertAdmin = data.jobSearchAlertAdmin)
    }

    fun requestNextPage() {
        if(searchId.isNotEmpty()){
            // Read before switching to the IO dispatcher, so the value reflects the state at call
            // time.
            val isAdmin = uiState.value.jobSearchAlertAdmin == true
            // No request while a load or refresh is running, or once the list is known to be
            // complete.
            if (!JobListSource.hasMore || JobListSource.isLoading || JobListSource.isRefreshing) return
            JobListSource.isLoading = true
            viewModelScope.launch(Dispatchers.IO) {
                val uiSizeBefore = JobListSource.jobList.value.size
                val pageKey: Any? =
                    if (hasNextPage()){
                        lastFetchedCursor
                    }else{
                        nextPage
                    }
                if (isAdmin) missingInfoHelper.getMissingInfo()
                // totalJobsSize is zeroed while loading and set again when the load ends.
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
                                isRefreshing = false
                            )
                        }
                    } else {
                        // With no new jobs the list is treated as complete. nextPage becomes the
                        // key plus one, e.g. 4 → 5, and a non-numeric cursor gives 1.
                        JobListSource.hasMore = false
                        nextPage =( pageKey.toString().toIntOrNull() ?: 0).inc()
                        uiState.update { it.copy(isLoading = false, totalJobsSize = JobListSource.getCurrentJobCount()) }
                    }
                }
            }.invokeOnCompletion { JobListSource.isLoading = false }
        }
    }

    /**
     * Clears the selection, the cache and the shared list, then starts a fresh load. Guests skip
     * the loading state.
     */
    fun resetJobList(isGuest:Boolean) {

        _selectedJobIds.value = emptySet()
        pageCache.clear()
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

        refreshJobs(false)
    }

    fun handleSideEffect(sideEffect: JobListSideEffect) {
        viewModelScope.launch {
            when (sideEffect) {
                is JobListSideEffect.RefreshFiltersAndList -> refreshJobs()
                is JobListSideEffect.GetMissingInfo -> missingInfoHelper.getMissingInfo()
                // Messages and the other effects go to the screen.
                else -> _sideEffectChannel.send(sideEffect)
            }
        }
    }

    /**
     * Reads the header info again; it comes to the screen as HireGuaranteeCheckSuccess, which buys
     * the hire guarantee when withPurchase and it is not active yet.
     */
    fun checkHireGuarantee(withPurchase: Boolean) {
        viewModelScope.launch {
            repository.safeApiCall({ JobsApiClient.instance.getApi().getHeaderInfo("") })
                .collect(HeaderInfoCollector(this@PagedJobListViewModel, withPurchase))
        }
    }

    fun setLoading(isLocation:Boolean) {
        uiState.update { it.copy(isLocationLoading = isLocation) }
    }

    fun trackJobAction(job: JobData, position: Int, action: TrackEventAction) {
        // A job with no slug is tracked with an empty string.
        trackHelper.trackJobCardAction(job.slug ?: "",position,JobListScreenType.valueOf(getListType().name),action, trackingSource)
    }

    var pendingJob: JobData? = null
    var pendingAction: String? = null
    val trackingHelper: TrackHelper get() = trackHelper

    fun listType(): JobListType = getListType()

    /** The listed jobs; the job detail pager pages through them. */
    val jobList: StateFlow<List<JobData>> get() = JobListSource.jobsState

    /** Hands the listed job with this slug, if any, to function (the detail screen's change). */
    fun updateJob(slug: String, function: (t: Any?) -> Unit) {
        JobListSource.jobList.value.firstOrNull { it.slug == slug }?.let(function)
    }

    /** The list's first page; the similar jobs have none to fetch until their job is set (SimilarJobsActivity.loadJobs). */
    fun fetchJobs() {
        if (getListType() != JobListType.SIMILAR || !jobSlug.isNullOrEmpty()) refreshJobs(false)
    }

    fun load(isGuest: Boolean) = resetJobList(isGuest)

    /**
     * Saves ("favorite") or un-saves the job on the server, then shows its new state in the list.
     * The saved jobs list drops a job once it is un-saved.
     */
    fun toggleFavorite(job: JobData, position: Int, actionId: String) {
        val slug = job.slug ?: return
        val favorite = actionId == "favorite"
        viewModelScope.launch {
            repository.safeApiCall({
                val api = JobsApiClient.instance.getApi()
                if (favorite) api.favoriteJob(slug, trackingSource) else api.unfavoriteJob(slug, trackingSource)
            }).collect { response ->
                when (response) {
                    is ApiMessageResult -> onJobUpdated(job.copy(liked = favorite, disliked = false))
                    is ApiErrorResult -> _sideEffectChannel.send(
                        ShowMessage(UiText.StringResource(R.string.msg_something_wrong))
                    )
                    else -> {}
                }
            }
        }
    }

    /** Marks the job as applied today in the list. */
    suspend fun onJobApplied(slug: String) {
        JobListSource.jobList.value.firstOrNull { it.slug == slug }?.let {
            onJobUpdated(it.copy(appliedAt = DateUtil.getCurrentDate()))
        }
    }

    /** Puts the changed job in place of the listed one with its slug, and shows the list. */
    suspend fun onJobUpdated(job: JobData) {
        val removed = getListType() == JobListType.SAVED && !job.liked
        JobListSource.jobList.value = JobListSource.jobList.value.mapNotNull {
            if (it.slug != job.slug) it else if (removed) null else job
        }
        val total = JobListSource.getCurrentJobCount()
        uiState.update { it.copy(jobList = JobListSource.getJobsSnapshot(), totalJobsSize = total) }
    }

    override fun onCleared() {
        super.onCleared()
        _selectedJobIds.value = emptySet()
        pageCache.clear()
    }
    companion object {
        /**
         * Lives in the companion, so every instance reads the same notification id when building a
         * request.
         */
        val notificationId = MutableStateFlow<String?>(null)
    }
}

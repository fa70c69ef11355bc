package ro.cyvivan.app.modules.company.myJobs.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.compose.component.Paginator
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.entity.openapi.MyJobResult
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.company.myJobs.data.source.MyJobsStateHolder
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect.MyJobsSideEffect
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.state.MyJobsUiState
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Holds the company's job list state and pages through the jobs matching the saved filters.
 */
class MyJobsViewModel(
    dataStoreManager: DataStoreManager
): ViewModel() {

    /**
     * Initial state starts with an empty job list and a default JobSearch; init replaces the
     * filters with the saved ones before the first load.
     */
    internal val uiStateFlow = MutableStateFlow(
        MyJobsUiState(isLoading = false, hasLoadedInitially = false, isRefreshing = false, jobs = emptyList(), totalJobsSize = 0, filters = JobSearch())
    )
    internal val uiState: StateFlow<MyJobsUiState> = uiStateFlow.asStateFlow()

    /**
     * A default Channel has no buffer, so each send waits until a collector takes it, and each
     * effect reaches only one collector.
     */
    internal val sideEffects = Channel<MyJobsSideEffect>()
    val sideEffect: Flow<MyJobsSideEffect> = sideEffects.receiveAsFlow()

    val filterHelper = CompanyJobFilterHelper(dataStoreManager)

    @Suppress("UNCHECKED_CAST")
    internal val jobsFlow = MyJobsStateHolder.jobsState as MutableStateFlow<List<ro.cyvivan.app.entity.openapi.MyJobCard>>

    /**
     * Seeded with the saved filters. StateFlow drops a value equal to the current one, so setting
     * the same filters again triggers no refresh.
     */
    internal val filtersFlow = MutableStateFlow(filterHelper.getSavedFilters())

    internal val repository = CvFilterRepository()
    private var page = 1
    private var offset = 0

    /**
     * Keys are the last loaded page number (0 before the first page); the list ends after the
     * last of the result's pages. Each page is added to the shared job list.
     */
    internal val paginator = lazy {
        Paginator<Int, MyJobResult>(
            initialKey = 0,
            onLoadUpdated = { loading -> uiStateFlow.update { it.copy(isLoading = loading) } },
            onRequest = { key -> loadPage(key) },
            getNextKey = { key, _ -> key + 1 },
            onError = { sendLoadError(it) },
            onSuccess = { result, _ ->
                MyJobsStateHolder.count.value = result.total
                jobsFlow.value = jobsFlow.value + result.items.orEmpty()
                uiStateFlow.update { it.copy(hasLoadedInitially = true, isRefreshing = false, totalJobsSize = result.total) }
            },
            onEndReached = { key, result -> key >= result.pages },
        )
    }

    init {
        uiStateFlow.value = uiStateFlow.value.copy(filters = filtersFlow.value)
        // The jobs and filters reach the UI state through the collector, which refreshes when the
        // filters change after its first emission; the first load starts here.
        viewModelScope.launch { observeJobsAndFilters(Ref.BooleanRef().apply { element = true }) }
        refresh()
    }

    // The key is the last loaded page number; returns the last response collected for the next page.
    private suspend fun loadPage(key: Any?): ApiResponse<*> {
        (key as? Int)?.let { page = it + 1 }
        return try {
            val response = Ref.ObjectRef<ApiResponse<*>?>()
            // Copied before the request so the call uses the page number set just above.
            val currentPage = page
            val filters = filtersFlow.value
            repository.safeApiCall({
                JobsApiClient.instance.getApi().getMyJobs(currentPage, filters.sort, filters.filter,
                    filters.location?.firstOrNull().orEmpty(), filters.keyword.orEmpty(), filters.place?.placeId.orEmpty())
            }).collect(ApiResultCollector(response))
            response.element ?: EmptyApiResult()
        } catch (e: Exception) {
            Timber.e(key.toString())
            // Any exception becomes an ApiErrorResult, so the paginator gets a result instead of
            // the coroutine failing.
            ApiErrorResult(null, null, null, null, 15)
        }
    }

    fun refresh() {
        // Page and paginator must be reset before loadNextItems so the first request asks for page
        // 1.
        page = 1
        paginator.value.reset()
        offset = 0
        // MyJobsStateHolder is a shared object, so this clears the list for every reader of it,
        // not just this screen.
        jobsFlow.value = emptyList()
        uiStateFlow.update { it.copy(isLoading = true, hasLoadedInitially = false) }
        viewModelScope.launch {
            loadNextPage()
        }
    }

    fun setQuery(query: String) {
        val newFilterValues = filtersFlow.value.copy(keyword = query)
        // Saved first, so a screen that reads the stored filters during the refresh already sees
        // the new query.
        filterHelper.saveFilters(newFilterValues)
        filtersFlow.update { newFilterValues }
    }

    /** The job list's state filter (FilterBy's types), saved like the query. */
    fun setFilter(filter: String) {
        val newFilterValues = filtersFlow.value.copy(filter = filter)
        filterHelper.saveFilters(newFilterValues)
        filtersFlow.update { newFilterValues }
    }

    /** The filters saved by the filter screens. */
    fun reloadFilters() {
        filtersFlow.value = filterHelper.getSavedFilters()
    }

    /** Suspends an active job (.../suspend). */
    fun suspendJob(jobSlug: String) {
        viewModelScope.launch { applyJobState(jobSlug, JobState.PASSIVE) }
    }

    /** Archives a job, moves it to passive or activates it again within its paid period (.../state). */
    fun changeState(jobSlug: String, state: JobState) {
        viewModelScope.launch { updateJobState(jobSlug, state) }
    }

    fun dispatchSideEffect(effect: MyJobsSideEffect) {
        // Launched so callers need not suspend while the send waits for a collector.
        viewModelScope.launch { sideEffects.send(effect) }
    }

}

package ro.cyvivan.app.modules.company.myJobs.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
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
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.company.myJobs.data.source.MyJobsStateHolder
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect.MyJobsSideEffect
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.state.MyJobsUiState
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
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
    private val _uiState = MutableStateFlow(
        MyJobsUiState(false, false, false, emptyList(), 0, JobSearch())
    )
    val uiState: StateFlow<MyJobsUiState> = _uiState.asStateFlow()

    /**
     * A default Channel has no buffer, so each send waits until a collector takes it, and each
     * effect reaches only one collector.
     */
    private val _sideEffect = Channel<MyJobsSideEffect>()
    val sideEffect: Flow<MyJobsSideEffect> = _sideEffect.receiveAsFlow()

    private val filterHelper = CompanyJobFilterHelper(dataStoreManager)

    private val jobsFlow = MyJobsStateHolder.jobsState

    /**
     * Seeded with the saved filters. StateFlow drops a value equal to the current one, so setting
     * the same filters again triggers no refresh.
     */
    private val filtersFlow = MutableStateFlow(filterHelper.savedFilters)

    private val repository = CvFilterRepository()
    private var page = 1
    private var offset = 0
    private val paginator: Paginator by lazy {
        Paginator(
            loadNextPage = { key -> loadPage(key) }
        )
    }

    init {
        _uiState.value = _uiState.value.copy(filters = filtersFlow.value)
        var isFirstEmission = true
        viewModelScope.launch {
            filtersFlow.collect { filters ->
                // The initial filters are already in the UI state.
                if (isFirstEmission) {
                    isFirstEmission = false
                } else {
                    _uiState.update { it.copy(filters = filters) }
                }
                // This also runs on the first emission, so the initial job load starts here.
                refresh()
            }
        }
    }

    // The key is the last loaded page number; returns the last response collected for the next page.
    private suspend fun loadPage(key: Any?): ApiResponse {
        (key as? Int)?.let { page = it + 1 }
        return try {
            var response: ApiResponse = EmptyApiResult()
            // Copied before the request so the call uses the page number set just above.
            val currentPage = page
            val filters = filtersFlow.value
            repository.safeApiCall { repository.searchJobs(currentPage, filters) }
                .collect { response = it }
            response
        } catch (e: Exception) {
            Timber.e(key.toString())
            // Any exception becomes an ApiErrorResult, so the paginator gets a result instead of
            // the coroutine failing.
            ApiErrorResult()
        }
    }

    fun refresh() {
        // Page and paginator must be reset before loadNextItems so the first request asks for page
        // 1.
        page = 1
        paginator.reset()
        offset = 0
        // MyJobsStateHolder is a shared object, so this clears the list for every reader of it,
        // not just this screen.
        MyJobsStateHolder.jobs.value = emptyList()
        _uiState.update { it.copy(isLoading = true, flag = false) }
        viewModelScope.launch {
            paginator.loadNextItems()
        }
    }

    fun setQuery(query: String) {
        val newFilterValues = filtersFlow.value.copy(query = query)
        // Saved first, so a screen that reads the stored filters during the refresh already sees
        // the new query.
        filterHelper.saveFilters(newFilterValues)
        filtersFlow.update { newFilterValues }
    }

    fun dispatchSideEffect(effect: MyJobsSideEffect) {
        // Launched so callers need not suspend while the send waits for a collector.
        viewModelScope.launch { _sideEffect.send(effect) }
    }

}

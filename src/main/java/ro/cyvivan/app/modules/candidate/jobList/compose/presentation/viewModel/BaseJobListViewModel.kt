/*
 * Holds the shared state for candidate job list screens: a UI state flow seeded with the saved
 * filters, a side-effect channel, and filter state read through CandidateJobFilterHelper.
 * Construction starts JobsSearchJob in viewModelScope, refreshJobs runs CoroutineTask on demand,
 * and subclasses supply hasNextPage.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.JobListSideEffect
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state.JobDataListUiState
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import kotlin.jvm.internal.Ref

abstract class BaseJobListViewModel(
    val repository: JobSearchFilterRepository,
    val dataStoreManager: DataStoreManager,
) : ViewModel() {

    val _uiState = MutableStateFlow(
        JobDataListUiState(
            false,
            false,
            false,
            false,
            emptyList(),
            0,
            JobSearch(),
            false,
            false,
            true
        )
    )
    val uiState = _uiState
    val uiStateFlow: StateFlow<JobDataListUiState> get() = _uiState

    /**
     * Created with default capacity, so each send suspends until a collector receives it, and
     * receiveAsFlow hands each event to just one collector.
     */
    val _sideEffectChannel = Channel<JobListSideEffect>()

    val sideEffects: Flow<JobListSideEffect> = _sideEffectChannel.receiveAsFlow()

    val jobs = JobListSource.jobsState

    val lazyFilterHelper = lazy {
        CandidateJobFilterHelper(dataStoreManager)
    }

    val lazyFilterHelperAlt by lazy {
        CandidateJobFilterHelper(dataStoreManager)
    }

    fun getFilterHelper() = lazyFilterHelper.value

    /**
     * Read once during construction through the lazy helper, so lazyFilterHelper must stay
     * declared above this line or it would still be unset here.
     */
    val savedFiltersState = MutableStateFlow(
        getFilterHelper().getSavedFilters()
    )
    val currentFiltersFlow: StateFlow<JobSearch> get() = savedFiltersState

    val pageSize = 10

    var jobCount = 0

    var searchId = ""

    var scrollRatio = 0.0

    var prefetchRatio = 0.0

    abstract fun hasNextPage(): Boolean

    /**
     * Each call launches a new coroutine and nothing cancels earlier ones, so rapid calls can run
     * CoroutineTask concurrently.
     */
    fun refreshJobs() {
        viewModelScope.launch {
            CoroutineTask(this@BaseJobListViewModel).run()
        }
    }

    /**
     * Clears searchId and reloads the saved filters into savedFiltersState, while the filters
     * already copied into _uiState are left as they were.
     */
    fun resetFilters() {
        searchId = ""

        val savedFilters = getFilterHelper().getSavedFilters()

        savedFiltersState.update {
            savedFilters
        }

        org.hamcrest.TimberLog.d()
    }

    /**
     * Runs after the property initializers above it, so savedFiltersState already holds the saved
     * filters when they are copied into the UI state.
     */
    init {
        _uiState.value = _uiState.value.copy(filters = savedFiltersState.value)

        // A mutable holder starting at true, passed by reference so JobsSearchJob works on this
        // one flag object rather than a copied value.
        val isFirstLoad = Ref.BooleanRef().apply {
            element = true
        }

        viewModelScope.launch {
            JobsSearchJob(this@BaseJobListViewModel, isFirstLoad).run()
        }
    }
}

package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.t
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.compose.component.Paginator
import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.openapi.QueryResultItem
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects.ResumeListSideEffect
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.state.ResumeListUiState
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Shared resume-list state. Subclasses supply the fetch: the argument is a query string in
 * recommendation mode and a page index otherwise.
 */
abstract class ResumeListViewModel2(
    val trackHelper: TrackHelper,
    val dataStoreManager: DataStoreManager,
) : ViewModel() {

    var currentPage = 0
    var lastPage = 0
    var resultCount = 0
    var loadedCount = 0
    var scrollOffset = 0.0
    var scrollRatio = 0.0

    val uiState = MutableStateFlow(
        ResumeListUiState(false, false, false, false, emptyList(), 0, CvFilter(), null, null, null)
    )
    val publicState: StateFlow<ResumeListUiState> = uiState.asStateFlow()

    /**
     * Unbuffered channel read through receiveAsFlow. Each effect reaches one collector only, and
     * send waits for a receiver.
     */
    val sideEffects = Channel<ResumeListSideEffect>()
    val sideEffectFlow: Flow<ResumeListSideEffect> = sideEffects.receiveAsFlow()

    val selectedIds: MutableState<Set<Any>> = mutableStateOf(emptySet())
    val selectedResumes = mutableStateMapOf<Any?, Any?>()

    val jobAiInterviewRepository = CvFilterRepository()

    /**
     * Created on first access, which happens when filtersFlow is initialised below.
     */
    private val resumeFilterHelper by lazy {
        ResumeFilterHelper(viewModelScope)
    }

    val filterHelper: ResumeFilterHelper
        get() = resumeFilterHelper

    val stateHolder = t(6)

    @Suppress("UNCHECKED_CAST")
    val holderFlow = stateHolder.b as MutableStateFlow<Any?>

    /**
     * Every new filters value triggers resetResults(true) through the collector in init.
     */
    val filtersFlow = MutableStateFlow(filterHelper.defaultFilters())

    val pageLimit = 10

    @Suppress("UNCHECKED_CAST")
    val holderExtraFlow = stateHolder.d as MutableStateFlow<Any?>

    var jobSlug = ""
    var lastQuery = ""
    val trackingSource: String? = ""

    /**
     * The paginator's limit is ignored. fetchPage requests pageLimit items, which also equals 10.
     */
    private val paginator by lazy {
        Paginator(
            scope = viewModelScope,
            pageSize = 10,
            startPage = 0,
            nextDelay = 150L,
            prevDelay = 0L,
            pageProvider = { page, limit ->
                loadResumes(page)
            },
            getData = { it.data }
        )
    }

    init {
        // Seeds the filters synchronously, so the first state carries them before the collector
        // starts.
        uiState.value = uiState.value.copy(filters = filtersFlow.value)
        viewModelScope.launch {
            // A StateFlow delivers its current value on collect, so this resets and loads once at
            // start. Equal values are conflated and do not reload.
            filtersFlow.collect { filters ->
                uiState.value = uiState.value.copy(filters = filters)
                resetResults(true)
            }
        }

        viewModelScope.launch {
            combine(
                paginator.state,
                paginator.hasMore,
                paginator.loading
            ) { resumes, hasMore, isLoading ->
                Triple(resumes, hasMore, isLoading)
            }.collect { (resumes, _, isLoading) ->
                val wasLoading = uiState.value.isLoading
                // hasLoadedInitially is true only on the emission where loading goes from true to
                // false. Total never shrinks here: 0 with 10 resumes gives 10.
                uiState.value = uiState.value.copy(
                    resumes = resumes,
                    isLoading = isLoading,
                    hasLoadedInitially = wasLoading && !isLoading,
                    total = maxOf(uiState.value.total, resumes.size)
                )
            }
        }
    }

    abstract val trackType: TrackListType?

    abstract suspend fun fetchPage(arg: Any?): Flow<ApiResponse>

    abstract val isRecommendationMode: Boolean

    companion object {
        /**
         * Launched so the caller does not suspend on the unbuffered send.
         */
        fun showSideEffect(owner: ResumeListViewModel3, effect: ResumeListSideEffect) {
            owner.viewModelScope.launch { owner.sideEffects.send(effect) }
        }
    }

    fun updateQuery(query: String) {
        filtersFlow.value = filtersFlow.value.copy(query)
    }

    fun onResultClicked(result: QueryResultItem) {
        when (result.type) {
            "jobs", "title", "my_jobs" -> {
                updateQuery(result.name)
            }

            "resume_search_alert" -> {
                // Reloads with the current query and shows a blank loading state.
                resetResults(false)
            }

            else -> {
                updateQuery(result.name)
            }
        }
    }

    /**
     * Returns the last response from fetchPage, or EmptyApiResult if nothing was emitted. Any
     * exception, including a failed cast of arg, yields ApiErrorResult.
     */
    suspend fun loadResumes(arg: Any?): ApiResponse {
        try {
            val result = Ref.ObjectRef<ApiResponse>()
            result.element = EmptyApiResult()
            // The argument is a query in recommendation mode and a page index otherwise
            if (isRecommendationMode) {
                // Fails with ClassCastException when arg does not match the mode; the catch below
                // handles it.
                arg as String
            } else {
                arg as Int
            }
            fetchPage(arg).collect(ResumeListCollector(result, this, arg))
            return result.element
        } catch (e: Exception) {
            org.hamcrest.g.n()
            return ApiErrorResult()
        }
    }

    fun reloadPage() {
        viewModelScope.launch {
            val page = when {
                isRecommendationMode -> lastQuery
                else -> currentPage
            }

            paginator.reload(page)
        }
    }

    fun loadNextPage() {
        viewModelScope.launch {
            val page = when {
                isRecommendationMode -> lastQuery
                else -> currentPage
            }
            paginator.loadNextPage(page)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun resetResults(forceReload: Boolean) {
        // currentPage must be 0 before reloadPage reads it. Selections are cleared because the old
        // list is gone.
        selectedIds.value = emptySet()
        selectedResumes.clear()
        paginator.reset()
        currentPage = 0
        (stateHolder.a as MutableStateFlow<Any?>).value = emptyList<Any>()

        // A filter change (forceReload true) keeps isLoading and total. Otherwise total drops to 0
        // and loading shows at once.
        if (!forceReload) {
            uiState.update { state ->
                state.copy(
                    isLoading = true, isRefreshing = false, hasLoadedInitially = false,
                    total = 0
                )
            }
        }

        reloadPage()
    }

    fun setLoading(value: Boolean) {
        uiState.update { state -> state.copy(isLocationLoading = value) }
    }

    fun trackImpression(position: Int, slug: String) {
        trackHelper.trackResumeImpression(
            slug, position, trackType, trackingSource ?: ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clears selection state held in Compose state objects.
        selectedIds.value = emptySet()
        selectedResumes.clear()
    }
}

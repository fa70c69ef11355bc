/*
 * Keeps a paged resume list in uiState and loads it with a Paginator keyed by an Int offset, or by
 * a String cursor in recommendation mode. Each request goes through loadResumes, which collects
 * the subclass's fetchPage flow with a ResumeListCollector and returns the last response.
 * onSuccess then appends the items and records the totals. A new filtersFlow value clears the
 * selection, the paging and the list, then loads again from the first key. Messages reach the
 * screen through the side effect channel.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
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
import ro.cyvivan.app.entity.openapi.TalentApplicantListResumeData
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects.ResumeListSideEffect
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.state.ResumeListUiState
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

abstract class BaseResumeListViewModel(
    val trackHelper: TrackHelper,
    val dataStoreManager: DataStoreManager,
) : ViewModel() {

    var currentPage = 0
    var lastPage = 0
    var resultCount = 0
    var loadedCount = 0
    /** The search origin of the talent search (0.0 until a location is known). */
    var latitude = 0.0
    var longitude = 0.0

    val uiState = MutableStateFlow(
        ResumeListUiState(false, false, false, false, emptyList(), 0, CvFilter(), null, null, null)
    )
    val publicState: StateFlow<ResumeListUiState> = uiState.asStateFlow()

    /**
     * Created with no capacity, so send suspends until the screen receives, and receiveAsFlow
     * hands each effect to one collector only.
     */
    val sideEffects = Channel<ResumeListSideEffect>()
    val sideEffectFlow: Flow<ResumeListSideEffect> = sideEffects.receiveAsFlow()

    /** The slugs whose impression was tracked, and when each was first seen (ResumeListContent). */
    val selectedIds: MutableState<MutableSet<String>> = mutableStateOf(mutableSetOf())
    val selectedResumes = mutableStateMapOf<String, Long>()

    val jobAiInterviewRepository = CvFilterRepository()

    private val resumeFilterHelper by lazy {
        ResumeFilterHelper(dataStoreManager)
    }

    val filterHelper: ResumeFilterHelper
        get() = resumeFilterHelper

    val filtersFlow = MutableStateFlow(filterHelper.defaultFilters())

    val pageLimit = 10

    var jobSlug = ""
    var lastQuery = ""
    val trackingSource: String? = ""

    /**
     * Pages by offset (the resumes loaded so far), or by the answer's cursor in recommendation
     * mode; each page appends its resumes and takes the answer's total and saved search.
     */
    private val paginator by lazy {
        // Built lazily because isRecommendationMode is a subclass override: reading it while the
        // base constructor runs would see the subclass field before it is set, and so give the
        // wrong initial key.
        Paginator<Any, TalentApplicantListResumeData>(
            initialKey = if (isRecommendationMode) "" else 0,
            onLoadUpdated = { loading -> uiState.update { it.copy(isLoading = loading) } },
            onRequest = { key -> loadResumes(key) },
            getNextKey = { key, data -> if (isRecommendationMode) data.cursor.orEmpty() else (key as Int) + data.items.orEmpty().size },
            onError = { error -> viewModelScope.launch(block = ErrorEffectCoroutine(this@BaseResumeListViewModel, error)) },
            onSuccess = { data, key ->
                if (!isRecommendationMode) currentPage = key as Int else lastQuery = key as String
                val resumes = uiState.value.resumeList + data.items.orEmpty()
                loadedCount = resumes.size
                resultCount = data.total ?: resumes.size
                uiState.update { it.copy(resumeList = resumes, total = resultCount, hasLoadedInitially = true) }
            },
            onEndReached = { key, data ->
                data.items.isNullOrEmpty() || if (isRecommendationMode) (key as String).isEmpty() else loadedCount >= resultCount
            },
        )
    }

    init {
        uiState.value = uiState.value.copy(filters = filtersFlow.value)
        viewModelScope.launch {
            // The current filters are skipped: the screen starts the first load once it has set
            // the list up (jobSlug, location). Each later value resets and reloads; equal values
            // are conflated and do not reload.
            filtersFlow.drop(1).collect { filters ->
                uiState.value = uiState.value.copy(filters = filters)
                // Passing true leaves the loading flags and the total as they are, so only the
                // list, the selection and the paging are cleared.
                resetResults(true)
            }
        }
    }

    abstract val trackType: TrackListType?

    abstract suspend fun fetchPage(arg: Any?): Flow<ApiResponse<*>>

    /**
     * Chooses the key type for paging, the type loadResumes checks its argument against, and which
     * page ResumeListCollector takes the saved search from.
     */
    abstract val isRecommendationMode: Boolean

    companion object {
        @JvmStatic
        fun showSideEffect(owner: BaseResumeListViewModel, effect: ResumeListSideEffect) {
            owner.viewModelScope.launch { owner.sideEffects.send(effect) }
        }
    }

    fun updateQuery(query: String) {
        // filtersFlow conflates equal values, so setting the same query again neither resets nor
        // reloads.
        filtersFlow.value = filtersFlow.value.copy(query)
    }

    fun onResultClicked(result: QueryResultItem) {
        when (result.type) {
            "jobs", "title", "my_jobs" -> {
                updateQuery(result.name)
            }

            "resume_search_alert" -> {
                // A saved search alert reloads the current filters without forcing, so the screen
                // shows a fresh loading state with total 0.
                resetResults(false)
            }

            else -> {
                updateQuery(result.name)
            }
        }
    }

    suspend fun loadResumes(arg: Any?): ApiResponse<*> {
        try {
            val result = Ref.ObjectRef<ApiResponse<*>>()
            // Starts empty, so a flow that emits nothing returns an EmptyApiResult; otherwise the
            // collector leaves the last emission here.
            result.element = EmptyApiResult()
            // The argument is a query in recommendation mode and a page index otherwise
            if (isRecommendationMode) {
                // The cast only checks the type: a wrong one throws ClassCastException, which the
                // catch turns into an error result.
                arg as String
            } else {
                arg as Int
            }
            fetchPage(arg).collect(ResumeListCollector(result, this, arg))
            return result.element
        } catch (e: Exception) {
            org.hamcrest.TimberLog.e()
            // Exceptions come back as an ApiErrorResult holding the exception's message, so the
            // paginator gets a response instead of a throw.
            return ApiErrorResult(null, null, null, arrayListOf(e.message), 0)
        }
    }

    fun reloadPage() {
        viewModelScope.launch {
            val page = when {
                isRecommendationMode -> lastQuery
                else -> currentPage
            }

            paginator.loadNextItems()
        }
    }

    fun loadNextPage() {
        viewModelScope.launch {
            val page = when {
                isRecommendationMode -> lastQuery
                else -> currentPage
            }
            paginator.loadNextItems()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun resetResults(forceReload: Boolean) {
        selectedIds.value = mutableSetOf()
        selectedResumes.clear()
        // Must come before reloadPage so that the next request uses the initial key, 0 or an empty
        // cursor, instead of continuing the old paging.
        paginator.reset()
        currentPage = 0
        uiState.update { it.copy(resumeList = emptyList()) }

        // Without forceReload the screen also goes back to its first-load state: loading, not
        // refreshing, nothing loaded yet and total 0.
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
        // Lists without a track type report no impressions.
        trackType?.let { trackHelper.trackResumeImpression(slug, position, it, trackingSource ?: "") }
    }

    override fun onCleared() {
        super.onCleared()
        selectedIds.value = mutableSetOf()
        selectedResumes.clear()
    }
}

package ro.cyvivan.app.modules.common.stories.presentation.viewModel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.hamcrest.TimberLog
import ro.cyvivan.app.components.compose.util.Paginator
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.entity.PrivateInformation
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.entity.openapi.StoriesResult
import ro.cyvivan.app.modules.common.stories.data.repository.FetchStoriesPageCoroutine
import ro.cyvivan.app.modules.common.stories.data.source.StoriesStateHolder
import ro.cyvivan.app.modules.common.stories.presentation.ui.state.StoriesUiState
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Story list and playback state; the shared story list lives in StoriesStateHolder, not in this
 * instance.
 */
class StoriesViewModel(
    val trackHelper: TrackHelper
) : ViewModel() {
    /** The story shown first (a shared story's user slug), until a pull-to-refresh. */
    var cursor: String? = null
    private val _uiState = MutableStateFlow(StoriesUiState(emptyList(), false, false, false, 0, false))
    val uiState: StateFlow<StoriesUiState> = _uiState.asStateFlow()

    private val _stories = StoriesStateHolder.storiesListFlow
    private var currentPage = 0
    /**
     * Built on first use, which is the first refresh call. Pages by index; each page appends its
     * stories to the shared list, and the last page ends the paging.
     */
    private val paginator: Paginator<Int, StoriesResult> by lazy {
        Paginator(
            initialKey = 0,
            onLoadUpdated = { loading -> _uiState.update { it.copy(isLoading = loading) } },
            onRequest = { page -> fetchResume(page) },
            getNextKey = { page, _ -> page + 1 },
            onError = { error -> _uiState.update { it.copy(error = error.message, isRefreshing = false) } },
            onSuccess = { data, page ->
                currentPage = page
                StoriesStateHolder.storiesList.value = StoriesStateHolder.storiesList.value as List<*> + data.items.orEmpty()
                _uiState.update { it.copy(total = data.total, isRefreshing = false, hasLoadedInitially = true) }
            },
            onEndReached = { page, data -> page >= data.pages },
        )
    }

    private val pageSize = 10
    val stories = StoriesStateHolder.currentIndexFlow

    internal val repository = CvFilterRepository()

    init {
        viewModelScope.launch {
            // The shared list is what the screen shows.
            _stories.collect { list -> _uiState.update { it.copy(stories = (list as List<*>).filterIsInstance<ResumeDataForList>()) } }
        }
    }

    /**
     * A null newData changes nothing. Only the three like fields come from newData; every other
     * field keeps the value from oldData.
     */
    internal fun mergeLikeStatus(
        oldData: ResumeDataForList,
        newData: ResumeDataForList?
    ) {
        newData?.let { new ->
            val updated = oldData.copy(
                likedByMe = new.likedByMe,
                dislikedByMe = new.dislikedByMe,
                numberOfLikes = new.numberOfLikes
            )
            // The story with the old one's slug is replaced.
            StoriesStateHolder.storiesList.update { list ->
                (list as List<*>).map { if ((it as ResumeDataForList).slug == oldData.slug) updated else it }
            }
        }
    }

    fun reloadList() {
        viewModelScope.launch {
            try {
                val response = repository.safeApiCall<ResumeData>(
                    apiCall = { (JobsApiClient.instance.getApi() as ApiService).getOwnResumeDetail(null) },
                )
                response.collect { result ->
                    when (result) {
                        is ApiMessageResult -> {
                            // A null result makes videoInterviewMissing false, so the add-interview
                            // button is hidden.
                            val resumeData = result.data as ResumeData?
                            val videoInterviewMissing =
                                resumeData?.privateInformation?.interviewVideoStatus == PrivateInformation.InterviewVideoStatus.MISSING.type

                            // Only ApiMessageResult changes state; every other result leaves
                            // canAddInterview as it was.
                            _uiState.update { state ->
                                state.copy(canAddInterview = videoInterviewMissing)
                            }
                        }

                        else -> {}
                    }
                }
            } catch (e: Exception) {
                // A failed reload leaves the current state as it is
            }
        }
    }

    /**
     * A non-Int or null page throws inside the try, so the caller gets an ApiErrorResult carrying
     * the exception's message rather than an exception.
     */
    suspend fun fetchResume(page: Any?): ApiResponse<*> {
        return try {
            // Keeps only the last emission; a flow that emits nothing returns EmptyApiResult.
            var result: ApiResponse<*> = EmptyApiResult()
            repository.safeApiCall(
                apiCall = FetchStoriesPageCoroutine(cursor, page as Int, pageSize)
            ).collect { result = it }
            result
        } catch (e: Exception) {
            // Logs the failed request
            TimberLog.e(arrayOf<Any>())
            Log.e("StoriesViewModel", "Stories page request failed", e)
            ApiErrorResult(null, null, null, arrayListOf(e.message), 0)
        }
    }

    fun refresh(isRefresh: Boolean) {
        // Only a pull-to-refresh drops the cursor and reloads the resume; a plain reload keeps the
        // cursor.
        if (isRefresh) {
            cursor = null
            reloadList()
        }
        // The paginator, page counter and list are cleared before loading, so the next load starts
        // again from page 0.
        paginator.reset()
        currentPage = 0
        StoriesStateHolder.storiesList.value = emptyList<Any>()
        if (isRefresh) {
            // The refresh path leaves the current story index as it was.
            _uiState.update { it.copy(isLoading = false, isRefreshing = true) }
        } else {
            _uiState.update {
                it.copy(isLoading = true, isRefreshing = false)
            }
            StoriesStateHolder.currentIndex.value = 0
        }
        viewModelScope.launch {
            paginator.loadNextItems()
        }
    }


    /** Likes the story, or takes the like back when undo is set. */
    suspend fun resumeDataLike(resume: ResumeDataForList, undo: Boolean) = ResumeDataLikeLambda(this, resume, undo, 0)()

    /** Dislikes the story, or takes the dislike back when undo is set. */
    suspend fun resumeDataDislike(resume: ResumeDataForList, undo: Boolean) = ResumeDataLikeLambda(this, resume, undo, 1)()

    /** Loads the next page of stories. */
    fun loadMore() {
        viewModelScope.launch { paginator.loadNextItems() }
    }

    companion object {
        /** The story's answer to a like or dislike replaces its like status (mergeLikeStatus). */
        @JvmStatic
        fun updateResume(viewModel: StoriesViewModel, oldData: ResumeDataForList, newData: ResumeDataForList?) =
            viewModel.mergeLikeStatus(oldData, newData)
    }
}

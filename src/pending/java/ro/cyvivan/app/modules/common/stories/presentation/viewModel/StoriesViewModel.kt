package ro.cyvivan.app.modules.common.stories.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.livekit.android.room.m0
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.hamcrest.g
import ro.cyvivan.app.components.compose.util.Paginator
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.entity.PrivateInformation
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.ApiCallLambda
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.app.modules.common.stories.data.repository.FetchStoriesPageCoroutine
import ro.cyvivan.app.modules.common.stories.data.source.StoriesStateHolder
import ro.cyvivan.app.modules.common.stories.presentation.ui.state.StoriesUiState
import ro.cyvivan.app.modules.common.stories.presentation.ui.view.StoriesActionLambda
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.PendingApiResult

/**
 * Story list and playback state; the shared story list lives in StoriesStateHolder, not in this
 * instance.
 */
class StoriesViewModel(
    private val trackHelper: TrackHelper
) : ViewModel() {
    private var cursor: String? = null
    private val _uiState = MutableStateFlow(StoriesUiState(emptyList(), false, false, false, 0, false))
    val uiState: StateFlow<StoriesUiState> = _uiState.asStateFlow()

    private val _stories = StoriesStateHolder.storiesListFlow
    private var currentPage = 0
    /**
     * Built on first use, which is the first refresh call.
     */
    private val paginator: Paginator by lazy {
        StoriesActionLambda(this, 1)() as Paginator
    }

    private val pageSize = 10
    val stories = StoriesStateHolder.currentIndexFlow

    internal val repository = CvFilterRepository()

    init {
        viewModelScope.launch {
            _stories.collect(m0(this@StoriesViewModel, 13))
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
            val updater = ActionDispatcher(
                oldData.copy(
                    likedByMe = new.likedByMe,
                    dislikedByMe = new.dislikedByMe,
                    numberOfLikes = new.numberOfLikes
                ),
                10
            )
            StoriesStateHolder.storiesList.update { list ->
                list.map(updater)
            }
        }
    }

    fun reloadList() {
        viewModelScope.launch {
            try {
                val response = repository.safeApiCall<ResumeData>(
                    apiCall = ApiCallLambda(1, 4, null),
                )
                response.collect { result ->
                    when (result) {
                        is ApiMessageResult<*> -> {
                            // A null result makes videoInterviewMissing false, so autoplay is
                            // turned off.
                            val resumeData = result.data as ResumeData?
                            val videoInterviewMissing =
                                resumeData?.privateInformation?.interviewVideoStatus == PrivateInformation.InterviewVideoStatus.MISSING.type

                            // Only ApiMessageResult changes state; every other result leaves
                            // autoPlayStories as it was.
                            _uiState.update { state ->
                                state.copy(autoPlayStories = videoInterviewMissing)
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
     * A non-Int or null page throws inside the try, so the caller gets EmptyApiResult rather than
     * an exception.
     */
    suspend fun fetchResume(page: Any?): ApiResponse<*> {
        return try {
            // Keeps only the last emission; a flow that emits nothing returns PendingApiResult.
            var result: ApiResponse<*> = PendingApiResult()
            repository.safeApiCall(
                apiCall = FetchStoriesPageCoroutine(cursor, page as Int, pageSize, null)
            ).collect { result = it }
            result
        } catch (e: Exception) {
            // Logs the failed request
            g.n()
            EmptyApiResult()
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
        StoriesStateHolder.storiesList.value = emptyList()
        if (isRefresh) {
            // The refresh path leaves endReached and currentIndex as they were.
            _uiState.update { it.copy(isLoading = false, isRefreshing = true) }
        } else {
            _uiState.update {
                it.copy(isLoading = true, isRefreshing = false, endReached = false, currentIndex = 0)
            }
        }
        viewModelScope.launch {
            paginator.loadNextItems()
        }
    }

}

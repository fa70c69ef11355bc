package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.modules.ModuleUtils

/**
 * Holds the candidate's video lists, a count, the selected id and a UI status. Each mutable flow
 * is exposed read-only through its paired StateFlow.
 */
class TrackedCvViewModel(
    val trackHelper: TrackHelper
) : ViewModel() {

    /**
     * Both pending fields stay null until a caller sets them: the list request the videos come
     * from (api_request_id) and the owner's slug (user_slug).
     */
    var pendingId: String? = null
    var pendingTitle: String? = null
    var isBusy = false

    val mutableVideos =
        kotlinx.coroutines.flow.MutableStateFlow<List<InterviewVideoItem>>(emptyList())
    val videos: kotlinx.coroutines.flow.StateFlow<List<InterviewVideoItem>> =
        mutableVideos.asStateFlow()

    /**
     * Starts at zero; callers update it.
     */
    val mutableCount = kotlinx.coroutines.flow.MutableStateFlow(0)
    val count: kotlinx.coroutines.flow.StateFlow<Int> = mutableCount.asStateFlow()

    /**
     * Null means nothing is selected.
     */
    val mutableSelected = kotlinx.coroutines.flow.MutableStateFlow<InterviewVideoItem?>(null)
    val selected: kotlinx.coroutines.flow.StateFlow<InterviewVideoItem?> = mutableSelected.asStateFlow()

    val mutableStatus = ModuleUtils.createEmptyUiState()
    val status = mutableStatus.asStateFlow()

    /** The ids of the videos deleted here, handed back to the CV editor. */
    val mutableAiInterviews =
        kotlinx.coroutines.flow.MutableStateFlow<List<String>>(emptyList())
    val aiInterviews: kotlinx.coroutines.flow.StateFlow<List<String>> =
        mutableAiInterviews.asStateFlow()

    /** Deletes the selected video from the own CV; once deleted it leaves the list (status tells how it went). */
    fun deleteSelectedItem() {
        val video = selected.value ?: return
        mutableStatus.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = JobsApiClient.instance.getApi().deleteInterviewVideo(video.id)
                if (response.isSuccessful) {
                    mutableVideos.update { list -> list.filter { it.id != video.id } }
                    mutableAiInterviews.update { it + video.id }
                    // The deleted video's place now holds the next one; past the end, the new last one.
                    mutableCount.update { it.coerceAtMost((mutableVideos.value.size - 1).coerceAtLeast(0)) }
                    mutableSelected.value = mutableVideos.value.getOrNull(count.value)
                    mutableStatus.value = ApiMessageResult()
                } else {
                    mutableStatus.value = ApiErrorResult()
                }
            } catch (e: Exception) {
                mutableStatus.value = ApiErrorResult()
            }
        }
    }
}

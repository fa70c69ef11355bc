package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.asStateFlow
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
     * Both pending fields stay null until a caller sets them; nothing in this class sets them.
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
    val mutableSelected = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)
    val selected: kotlinx.coroutines.flow.StateFlow<String?> = mutableSelected.asStateFlow()

    val mutableStatus = ModuleUtils.createEmptyUiState()
    val status = mutableStatus.asStateFlow()

    val mutableAiInterviews =
        kotlinx.coroutines.flow.MutableStateFlow<List<InterviewVideoItem>>(emptyList())
    val aiInterviews: kotlinx.coroutines.flow.StateFlow<List<InterviewVideoItem>> =
        mutableAiInterviews.asStateFlow()
}

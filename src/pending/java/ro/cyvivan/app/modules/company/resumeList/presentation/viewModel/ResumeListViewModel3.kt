package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import kotlinx.coroutines.flow.Flow
import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.company.resumeList.data.repository.CvNearbySearchCoroutine
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.state.ResumeListUiState

class ResumeListViewModel3 : ResumeListViewModel2 {
    @JvmField
    var trackListType: TrackListType? = null

    constructor(trackHelper: TrackHelper?, dataStoreManager: DataStoreManager?) :
            super(trackHelper, dataStoreManager)


    /**
     * This view model never runs in recommendation mode.
     */
    override fun isRecommendationMode(): Boolean {
        return false
    }

    override fun fetchPage(
        page: Any?
    ): Flow<*> {
        // Casts state.value to ResumeListUiState and page to Int; a page of any other type throws
        // ClassCastException. The last argument is always null here.
        return jobAiInterviewRepository.safeApiCall(
            CvNearbySearchCoroutine(
                jobAiInterviewRepository,
                (state.value as ResumeListUiState).filters,
                page as Int,
                pageLimit,
                scrollOffset,
                scrollRatio,
                null
            )
        )
    }

    override fun getTrackType(): TrackListType? {
        return this.trackListType
    }
}

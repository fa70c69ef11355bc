package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import kotlinx.coroutines.flow.Flow

import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.company.resumeList.data.repository.CvSearchCoroutine

class JobResumeListViewModel(trackHelper: TrackHelper, dataStorage: DataStoreManager) :
    ResumeListViewModel(trackHelper, dataStorage) {

    /**
     * getTrackType returns this, so it stays null until a caller assigns it.
     */
    var trackListType: TrackListType? = null

    override fun getTrackType(): TrackListType? {
        return trackListType
    }

    /**
     * This list never runs in recommendation mode.
     */
    override fun isRecommendationMode(): Boolean = false

    /**
     * The argument must be an Int or the cast throws. The view model's own loadedCount is sent as
     * lastPage, while the argument is sent as loadedCount.
     */
    override fun fetchPage(loadedCount: Any?): Flow<*> {
        return jobAiInterviewRepository.safeApiCall(
            CvSearchCoroutine(
                jobAiInterviewRepository = jobAiInterviewRepository,
                searchFilter = publicState.value.filters,
                jobSlug = jobSlug,
                lastPage = this.loadedCount,
                loadedCount = loadedCount as Int,
                pageLimit = pageLimit,
                currentResultCount = resultCount,
                null,
            ),
        )
    }
}

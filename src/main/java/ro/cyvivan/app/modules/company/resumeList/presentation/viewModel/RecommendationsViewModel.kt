/*
 * Runs the resume list in recommendation mode, so pages are keyed by cursor strings that start
 * empty, and impressions are tracked as RECOMMENDATIONS. Each page request passes jobSlug, the
 * cursor, pageLimit and trackingSource to CvSuggestionCoroutine through safeApiCall. jobSlug is
 * read at each fetch, so it must be set before the first load.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import kotlinx.coroutines.flow.Flow
import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.company.resumeList.data.repository.CvSuggestionCoroutine
import ro.cyvivan.components.network.api.ApiResponse

class RecommendationsViewModel(
    trackHelper: TrackHelper,
    dataStoreManager: DataStoreManager
) : BaseResumeListViewModel(trackHelper, dataStoreManager) {
    override val isRecommendationMode = true
    override val trackType: TrackListType = TrackListType.RECOMMENDATIONS

    override suspend fun fetchPage(arg: Any?): Flow<ApiResponse<*>> {
        val query = arg as String
        return jobAiInterviewRepository.safeApiCall(
            CvSuggestionCoroutine(jobSlug, query, pageLimit, trackingSource.orEmpty())
        )
    }
}

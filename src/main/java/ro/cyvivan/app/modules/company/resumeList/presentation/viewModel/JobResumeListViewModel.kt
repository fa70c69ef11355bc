/*
 * Supplies pages of resumes for one job. fetchPage wraps the job slug, the page argument,
 * pageLimit and the tracking source in a CvPageCoroutine request and hands it to the repository's
 * safeApiCall. The overrides keep recommendation mode off and report listType as the tracking
 * type.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import kotlinx.coroutines.flow.Flow
import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.company.resumeList.data.repository.CvPageCoroutine
import ro.cyvivan.components.network.api.ApiResponse

/**
 * The favourite candidates of jobSlug. Each fetch asks for pageLimit (10) resumes from the offset arg.
 */
class JobResumeListViewModel(
    trackHelper: TrackHelper,
    dataStoreManager: DataStoreManager,
) : BaseResumeListViewModel(trackHelper, dataStoreManager) {
    @JvmField
    var listType: TrackListType? = null

    override val isRecommendationMode: Boolean
        get() = false

    override val trackType: TrackListType?
        get() = listType

    override suspend fun fetchPage(arg: Any?): Flow<ApiResponse<*>> {
        // The argument must be an Int; null or any other type throws ClassCastException here,
        // before any request is built.
        val page = arg as Int
        return jobAiInterviewRepository.safeApiCall(
            CvPageCoroutine(jobSlug, page, pageLimit, trackingSource.orEmpty())
        )
    }
}

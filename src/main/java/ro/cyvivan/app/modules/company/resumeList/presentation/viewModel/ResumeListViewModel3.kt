/*
 * Pages through nearby CV search results for a resume list, with recommendation mode turned off
 * and a track type that callers can set. fetchPage builds a CvNearbySearchCoroutine from the
 * current filters, pageLimit and the latitude and longitude. It runs that through safeApiCall and
 * returns the resulting flow.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import kotlinx.coroutines.flow.Flow
import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.company.resumeList.data.repository.CvNearbySearchCoroutine
import ro.cyvivan.components.network.api.ApiResponse

class ResumeListViewModel3 : BaseResumeListViewModel {
    /**
     * A public Java field with no getter or setter. It stays null until a caller assigns it, and
     * trackType reads it on each access.
     */
    @JvmField
    var trackListType: TrackListType? = null

    constructor(trackHelper: TrackHelper, dataStoreManager: DataStoreManager) :
            super(trackHelper, dataStoreManager)


    /**
     * Returns false on every read, whatever the rest of the state is.
     */
    override val isRecommendationMode: Boolean
        get() = false

    /**
     * Filters are read from uiState at the moment of the call, so each page request uses the
     * filters current at that time rather than those of earlier pages.
     */
    override suspend fun fetchPage(
        page: Any?
    ): Flow<ApiResponse<*>> {
        // Casts page to Int; a page of any other type throws ClassCastException.
        return jobAiInterviewRepository.safeApiCall(
            CvNearbySearchCoroutine(
                jobAiInterviewRepository,
                uiState.value.filters,
                page as Int,
                pageLimit,
                latitude,
                longitude
            )
        )
    }

    override val trackType: TrackListType?
        get() = this.trackListType
}

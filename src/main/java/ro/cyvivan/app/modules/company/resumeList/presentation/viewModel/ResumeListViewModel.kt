package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.JobApplicationStatsItem
import ro.cyvivan.app.modules.company.resumeList.data.repository.CvSearchCoroutine
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The applicants of one job (jobSlug), in the status the company picked (selectedStatusId), with
 * the per-status counts of v3/{jobSlug}/applicant-stats for the top bar's menu.
 */
class ResumeListViewModel(trackHelper: TrackHelper, dataStorage: DataStoreManager) :
    BaseResumeListViewModel(trackHelper, dataStorage) {

    /**
     * getTrackType returns this, so it stays null until a caller assigns it.
     */
    var trackListType: TrackListType? = null

    /** The application status whose applicants are listed. */
    var selectedStatusId = 0

    override val trackType: TrackListType?
        get() = trackListType

    /**
     * This list never runs in recommendation mode.
     */
    override val isRecommendationMode: Boolean = false

    /**
     * The argument must be an Int (the offset) or the cast throws.
     */
    override suspend fun fetchPage(arg: Any?): Flow<ApiResponse<*>> {
        return jobAiInterviewRepository.safeApiCall(
            CvSearchCoroutine(jobAiInterviewRepository, publicState.value.filters, jobSlug, selectedStatusId, arg as Int, pageLimit, 0),
        )
    }

    /** Loads the status counts, then the applicants of the selected status from the start. */
    fun loadApplicants(forceReload: Boolean) {
        viewModelScope.launch {
            jobAiInterviewRepository.safeApiCall({ (JobsApiClient.instance.getApi() as ApiService).getApplicantStats(jobSlug) })
                .collect { result ->
                    @Suppress("UNCHECKED_CAST")
                    if (result is ApiMessageResult) uiState.update { it.copy(applicationStats = result.data as List<JobApplicationStatsItem>?) }
                }
        }
        resetResults(forceReload)
    }
}

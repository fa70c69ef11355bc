package ro.cyvivan.app.modules.candidate.cvView.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.modules.common.cvView.viewmodel.CvViewViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.JobsApiClient

class OwnCvViewModel(trackHelper: TrackHelper) : CvViewViewModel(trackHelper) {

    /**
     * Must be assigned before initViews collects it, or reading it throws. ViewModelFactory (code
     * 30) gives each instance its own empty state; the applied jobs arrive in it (CallbackDispatcher
     * case 8).
     */
    lateinit var state: MutableStateFlow<ApiResponse<*>>

    /** The own CV (responseState, as the base shows it), then the jobs applied to (state). */
    fun getCvViewProfile(): Flow<Unit> = flow {
        loadCv()
        try {
            val response = JobsApiClient.instance.getApi().getAppliedJobs(0, 10)
            ResponseHandler(response, CallbackDispatcher(8, response, this@OwnCvViewModel))
        } catch (e: Exception) {
            state.value = ApiErrorResult()
        }
        emit(Unit)
    }
}

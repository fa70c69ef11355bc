package ro.cyvivan.app.modules.common.cvView.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.entity.candidate.Attachment
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The state of a CV screen (BaseCvViewActivity: the employer's view of a candidate and the
 * candidate's own): whose CV, from which list request and for which job, the résumé once loaded
 * (responseState, through CvResponseHandler), the similar profiles (itemsState and hasItems,
 * through CvFlowHandler) and the tracker of what is done with them.
 */
open class CvViewViewModel(val tracker: TrackHelper) : ViewModel() {
    /** The CV's owner and the list request (rid) that led to it. */
    var userSlug = ""
    var rId: String? = null

    /** The job the CV is seen for ("" for none). */
    var jobSlug = ""

    var resumeData: ResumeData? = null

    /** The attachment waiting for the storage permission before it is downloaded. */
    var attachment: Attachment? = null

    /** When on, the administration tab needs an evaluation of the application. */
    var evaluationEnabled = false

    @JvmField
    val responseState = ModuleUtils.createEmptyUiState()
    @JvmField
    val itemsState = ModuleUtils.createEmptyUiState()
    @JvmField
    val hasItems = MutableStateFlow(false)
    @JvmField
    val textState = ModuleUtils.createEmptyUiState()

    /** The résumé: for the job when there is one, otherwise the plain one. */
    open fun loadCv() {
        responseState.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val api = JobsApiClient.instance.getApi() as ApiService
                val response = if (jobSlug.isBlank()) api.getUserResumeDetail(userSlug, rId ?: "")
                else api.getJobUserResumeDetail(jobSlug, userSlug, rId ?: "")
                ResponseHandler(response, CvResponseHandler(this@CvViewViewModel, 0))
            } catch (e: Exception) {
                responseState.value = ApiErrorResult()
            }
        }
    }

    fun loadSimilarUsers() {
        itemsState.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = (JobsApiClient.instance.getApi() as ApiService).getSimilarUsers(userSlug, 0, 10, rId)
                ResponseHandler(response, CvFlowHandler(response, this@CvViewViewModel, 0))
            } catch (e: Exception) {
                itemsState.value = ApiErrorResult()
            }
        }
    }
}

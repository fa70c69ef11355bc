/*
 * Drives a CV actions screen by turning user actions into server requests or local events,
 * publishing every outcome through LiveData fields that the screen observes. Callers first fill
 * cvActions and cvSlug, optionally through applyOperationJob, because each request reads them when
 * it is built. When cvActions.locked is true, an action marks actionResult as pending, asks the
 * api for an unlock check and hands the call to ResponseHandler with a CvActionsResponseHandler.
 * When it is false, the action instead posts a Boolean event straight away. Price and detail loads
 * follow the same request path but report failures through sendResult and saveResult.
 */
package ro.cyvivan.app.modules.company.cvActions.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.ViewModelCoroutine
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult

class CvActionsViewModel : ViewModel() {
    /**
     * Typed Any so that one field can carry EmptyApiResult, ApiErrorResult or ApiMessageResult.
     * saveResult gets loadResumeDetail failures and sendResult gets loadResumePrice failures.
     */
    val saveResult = MutableLiveData<Any>()
    val sendResult = MutableLiveData<Any>()
    val actionResult = MutableLiveData<Any>()
    val loading = MutableLiveData<EmptyApiResult>()

    val magazineActivation = AppRepository(26)

    /**
     * These event fields are only ever set to true in this class, and each is posted from its own
     * action.
     */
    val hiddenEvent = MutableLiveData<Boolean>()
    val publishedEvent = MutableLiveData<Boolean>()
    val deletedEvent = MutableLiveData<Boolean>()
    val archivedEvent = MutableLiveData<Boolean>()

    /**
     * Holds the userSlug, operationJob and locked flag that every request and lock branch below
     * reads.
     */
    var cvActions = CvActionsData()

    @Suppress("UNCHECKED_CAST")
    fun loadCvPage(page: Int) {
        // Set synchronously with value, so this must run on the main thread, and observers see the
        // loading state before the coroutine starts.
        loading.value = EmptyApiResult()
        // The page request body is a prebuilt suspend lambda, started like any other coroutine block
        viewModelScope.launch(block = ViewModelCoroutine(this, page, null, 4) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Read again on each access and cast to CyviVanApi.
     */
    private val api: ApiService
        get() {
            return JobsApiClient.instance.getApi() as ApiService
        }

    fun archiveCv() {
        // The locked flag chooses between a server unlock check and an immediate local event.
        if (cvActions.locked) {
            // A synchronous set marks the action as pending before the request coroutine is
            // launched.
            actionResult.value = EmptyApiResult()
            viewModelScope.launch {
                try {
                    val call = api.checkUnlockContact(cvActions.userSlug, cvSlug, cvActions.operationJob)
                    // Each method passes its own integer tag (0 to 5) to CvActionsResponseHandler
                    // alongside the same call object.
                    ResponseHandler(call, CvActionsResponseHandler(call, this@CvActionsViewModel, 2))
                } catch (e: Exception) {
                    // On failure this posts an error holding one empty message string.
                    actionResult.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 7))
                }
            }
        } else {
            viewModelScope.launch {
                publishedEvent.postValue(true)
            }
        }
    }

    fun unarchiveCv() {
        if (cvActions.locked) {
            actionResult.value = EmptyApiResult()
            viewModelScope.launch {
                try {
                    val call = api.checkUnlockDownload(cvActions.userSlug, cvSlug, cvActions.operationJob)
                    ResponseHandler(call, CvActionsResponseHandler(call, this@CvActionsViewModel, 3))
                } catch (e: Exception) {
                    // viewModelScope runs on the main dispatcher, so a direct value set is allowed
                    // here, unlike outside a coroutine.
                    actionResult.value = ApiErrorResult()
                }
            }
        } else {
            viewModelScope.launch {
                archivedEvent.postValue(true)
            }
        }
    }

    fun deleteCv() {
        if (cvActions.locked) {
            actionResult.value = EmptyApiResult()
            viewModelScope.launch {
                try {
                    val call = api.checkUnlockMessage(cvActions.userSlug, cvSlug, cvActions.operationJob)
                    ResponseHandler(call, CvActionsResponseHandler(call, this@CvActionsViewModel, 4))
                } catch (e: Exception) {
                    actionResult.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 7))
                }
            }
        } else {
            viewModelScope.launch {
                deletedEvent.postValue(true)
            }
        }
    }

    fun clearLock() {
        if (cvActions.locked) {
            actionResult.value = EmptyApiResult()
            viewModelScope.launch {
                try {
                    val call = api.checkUnlockContact(cvActions.userSlug, cvSlug, cvActions.operationJob)
                    ResponseHandler(call, CvActionsResponseHandler(call, this@CvActionsViewModel, 5))
                } catch (e: Exception) {
                    actionResult.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 7))
                }
            }
        } else {
            // The unlocked path posts a result directly, with no coroutine and no Boolean event.
            actionResult.postValue(ApiMessageResult())
        }
    }

    fun loadResumePrice() {
        viewModelScope.launch {
            try {
                val call = api.getResumePrice(cvActions.userSlug)
                ResponseHandler(call, CvActionsResponseHandler(call, this@CvActionsViewModel, 0))
            } catch (e: Exception) {
                sendResult.postValue(ApiErrorResult())
            }
        }
    }

    fun loadResumeDetail() {
        viewModelScope.launch {
            try {
                // A null jobSlug becomes "", and "" or a whitespace-only slug such as "  " falls
                // to getUserResumeDetail. Any other slug uses the job-scoped endpoint.
                val jobSlug = cvActions.operationJob.jobSlug ?: ""
                val call = if (jobSlug.isNotBlank()) {
                    api.getJobUserResumeDetail(jobSlug, cvActions.userSlug, cvSlug)
                } else {
                    api.getUserResumeDetail(cvActions.userSlug, cvSlug)
                }
                ResponseHandler(call, CvActionsResponseHandler(call, this@CvActionsViewModel, 1))
            } catch (e: Exception) {
                saveResult.postValue(ApiErrorResult())
            }
        }
    }

    fun hideCv() {
        viewModelScope.launch {
            hiddenEvent.postValue(true)
        }
    }

    companion object {
        @JvmStatic
        fun applyOperationJob(viewModel: CvActionsViewModel, operationJob: OperationJob?) {
            operationJob?.let {
                viewModel.cvActions.operationJob = it
            }
            viewModel.cvActions.locked = false
            viewModel.cvActions.dataHasChanged = true
        }
    }

    /**
     * Empty until the caller sets it, and read at the moment each request is built.
     */
    var cvSlug: String = ""
}

package ro.cyvivan.app.modules.candidate.jobDetail.viewmodel


import ro.cyvivan.components.network.api.JobsApiClient

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import org.hamcrest.TimberLog
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.compose.network.BaseRepository
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.entity.openapi.JobDetailActions
import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.JobDetailStateUpdater
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

class JobDetailViewModel(val trackHelper: TrackHelper
) : ViewModel() {

    var status: Int = 0

    val similarJobsResult = MutableLiveData<Any>()

    val errorFlow = MutableStateFlow<ApiResponse<*>?>(null)

    /** The shown job (jobSlug), its detail, the user's actions on it and the similar jobs. */
    val jobDetailState = MutableStateFlow(JobDetailScreenState())

    /** Each apply answer (see [ApplyState]); the screen reloads after a successful one. */
    val applyState = MutableStateFlow(ApplyState())

    /**
     * The answers of the CV's evaluation against the job (POST v1/resume/evaluate/{jobSlug}):
     * EmptyApiResult while it runs, then the Evaluation or the error (452: the CV is incomplete).
     */
    val evaluationFlow = MutableStateFlow<ApiResponse<*>?>(null)

    /** The loaded detail; the share menu is rebuilt on each. */
    val resultLiveData = MutableLiveData<JobDetail?>()

    // How the screen was opened (JobDetailView.readIntent): the list it pages through, the
    // search it came from, and whether it shows one job only.
    var listType: Int = 0
    var isSingleJob = false
    var isFromSearch = false
    var isFromList = false
    var jobSearchId: String = ""
    var rId: String = ""
    var searchSource: ArrayList<HashMap<String, String>>? = null

    /** The last action asked for (favorite, apply, ...), handed back to the caller on close. */
    var jobAction: String = ""
    var pendingAction: String? = null

    val currentJobSlug: String get() = jobDetailState.value.jobSlug

    fun getJobDetail(): JobDetail? = jobDetailState.value.jobDetail

    /** The job's public link, empty while no detail is loaded. */
    fun getShareText(): String = getJobDetail()?.shareUrl.orEmpty()

    /**
     * Loads the current job's detail (GET v1/job-operation/{jobSlug}/detail) and then the user's
     * actions and similar jobs (load). The action is carried out first: favorite and undo_favorite
     * save or un-save the job, evaluate evaluates the CV against it, so the reloaded actions show it.
     */
    fun loadJobDetails(jobAction: String) {
        this.jobAction = jobAction
        val slug = currentJobSlug
        val sameJob = jobDetailState.value.jobDetail?.slug == slug
        jobDetailState.update {
            it.copy(isLoading = !sameJob, jobDetail = if (sameJob) it.jobDetail else null, jobDetailActions = null,
                similarJobList = if (sameJob) it.similarJobList else emptyList(), errorMessage = null)
        }
        viewModelScope.launch {
            try {
                val api = JobsApiClient.instance.getApi()
                // The reloaded actions (user-detail) then show the job saved or not.
                if (jobAction == "favorite") api.favoriteJob(slug, rId)
                if (jobAction == "undo_favorite") api.unfavoriteJob(slug, rId)
                if (jobAction == "evaluate") {
                    evaluationFlow.value = EmptyApiResult()
                    ResponseHandler(api.evaluateResume(slug)) { evaluationFlow.value = it }
                }
                ResponseHandler(api.getJobDetail(slug)) { response ->
                    if (response is ApiMessageResult) {
                        jobDetailState.update { it.copy(isLoading = false, jobDetail = response.data as JobDetail?) }
                        resultLiveData.value = response.data as JobDetail?
                    } else {
                        val error = (response as? ApiErrorResult)?.error
                        jobDetailState.update { it.copy(isLoading = false, errorMessage = error?.getFirstErrorMessage() ?: "") }
                    }
                }
            } catch (e: Exception) {
                jobDetailState.update { it.copy(isLoading = false, errorMessage = e.message ?: "") }
            }
            if (jobDetailState.value.errorMessage == null) {
                load()
            }
        }
    }

    /**
     * Actions are requested only when none are loaded yet. Logged-out users get an empty
     * JobDetailActions instead, so no request is made for them.
     */
    fun load() {
        if (jobDetailState.value.jobDetailActions != null) {
            TimberLog.d()
        } else if (!AuthManager.get().isAuthenticated) {
            TimberLog.d()
            // Logged-out users get empty actions instead of loading them
            jobDetailState.value = jobDetailState.value.copy(jobDetailActions = JobDetailActions())
        } else {
            TimberLog.d()
            // The loading flag is set before the request starts. The failure path below clears it,
            // so the screen never stays in the loading state after an exception.
            jobDetailState.value = jobDetailState.value.copy(isLoadingActions = true)
            viewModelScope.launch {
                try {
                    val response = JobsApiClient.instance.getApi().getJobUserDetail(currentJobSlug)
                    ResponseHandler(response, JobDetailStateUpdater(this@JobDetailViewModel, 0))
                } catch (e: Exception) {
                    TimberLog.d()
                    // Any exception falls back to empty actions. performAction then has actions to
                    // work on.
                    jobDetailState.value = jobDetailState.value.copy(isLoadingActions = false, jobDetailActions = JobDetailActions())
                }
            }
        }
        // Similar jobs are fetched only while the list is empty, so calling load again does not
        // refetch them.
        if (jobDetailState.value.similarJobList.isEmpty()) {
            similarJobsResult.postValue(EmptyApiResult())
            viewModelScope.launch { loadSimilarJobs() }
        }
        // Tracking runs on every load call, even when nothing is fetched.
        trackHelper.trackJobDetail(currentJobSlug, searchSource, rId)
    }

    /** The job's first five similar jobs, into the state while the job is still shown. */
    suspend fun loadSimilarJobs() {
        val repository: BaseRepository = JobSearchFilterRepository()
        val slug = currentJobSlug
        val flow = repository.safeApiCall({ JobsApiClient.instance.getApi().getSimilarJobs(slug, 5, 0, rId) })
        flow.collect { response ->
            similarJobsResult.postValue(response)
            val result = (response as? ApiMessageResult)?.data as JobListResult?
            if (result != null && slug == currentJobSlug) {
                jobDetailState.update { it.copy(similarJobList = result.items, totalNrSimilarJobs = result.total) }
            }
        }
    }

    fun loadJobStatus() {
        viewModelScope.launch {
            try {
                val response = JobsApiClient.instance.getApi().getJobItem(currentJobSlug)
                ResponseHandler(response, JobDetailStateUpdater(this@JobDetailViewModel, 1))
            } catch (e: Exception) {
                // Any failure of the status request is reported through errorFlow rather than
                // thrown.
                errorFlow.value = ApiErrorResult(null, null, null, null, 15)
            }
        }
    }

    fun performAction(actionPerformed: String) {
        val currentState = jobDetailState.value
        // Nothing happens until actions exist.
        val currentActions = currentState.jobDetailActions ?: return

        TimberLog.d()
        TimberLog.d()
        // Favoriting always clears disliked. Undo clears both flags. Unknown actions keep the
        // current actions but still reset the pending action and message below.
        val updatedActions: JobDetailActions = when (actionPerformed) {
            "favorite" -> currentActions.copy(liked = true, disliked = false)
            "undo_favorite" -> currentActions.copy(liked = false, disliked = false)
            "apply" -> currentActions.copy(applied = true)
            else -> currentActions
        }
        TimberLog.d()
        pendingAction = null
        jobDetailState.value = currentState.copy(jobDetailActions = updatedActions, triggerAction = null)
        TimberLog.d()
    }

    /** One answer of an apply request. */
    data class ApplyState(val applySuccess: Boolean = false)
}

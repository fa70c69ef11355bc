package ro.cyvivan.app.modules.candidate.jobDetail.viewmodel

import ro.cyvivan.components.network.api.ApiService

import ro.cyvivan.components.network.api.JobsApiClient

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.livekit.android.room.m0
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.u
import org.hamcrest.g
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.compose.network.BaseRepository
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.entity.openapi.JobDetailActions
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.SearchJobsLambda
import ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.JobDetailStateUpdater
import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.EmptyApiResult

class JobDetailViewModel(private val trackHelper: TrackHelper
) : JobDetailStateUpdater() {

    var status: Int = 0

    val similarJobsResult = MutableLiveData<Any>()

    val errorFlow = ModuleUtils.createEmptyUiState<ApiErrorResult>()

    /**
     * Actions are requested only when none are loaded yet. Logged-out users get an empty
     * JobDetailActions instead, so no request is made for them.
     */
    override fun load() {
        super.load()
        if (state.value.jobDetailActions != null) {
            g.j()
        } else if (!AuthManager.get().isAuthenticated()) {
            g.j()
            // Logged-out users get empty actions instead of loading them
            state.value = state.value.copy(jobDetailActions = JobDetailActions())
        } else {
            g.j()
            // The loading flag is set before the request starts. The failure path below clears it,
            // so the screen never stays in the loading state after an exception.
            state.value = state.value.copy(isActionsLoading = true)
            viewModelScope.launch {
                try {
                    val response = (JobsApiClient.instance.getApi() as ApiService).getJobActions(jobSlug)
                    u(response, JobDetailResponseCallback(this@JobDetailViewModel, 0))
                } catch (e: Exception) {
                    g.j()
                    // Any exception falls back to empty actions. performAction then has actions to
                    // work on.
                    state.value = state.value.copy(isActionsLoading = false, jobDetailActions = JobDetailActions())
                }
            }
        }
        // Similar jobs are fetched only while the list is empty, so calling load again does not
        // refetch them.
        if (state.value.similarJobs.isEmpty()) {
            similarJobsResult.postValue(EmptyApiResult())
            viewModelScope.launch {
                val repository: BaseRepository = JobSearchFilterRepository()
                val flow = repository.safeApiCall(SearchJobsLambda(5, jobSlug, trackingSource, null))
                flow.collect(m0(this@JobDetailViewModel, 5))
            }
        }
        // Tracking runs on every load call, even when nothing is fetched.
        trackHelper.trackJobDetail(jobSlug, trackingList, trackingSource)
    }

    fun loadJobStatus() {
        viewModelScope.launch {
            try {
                val response = (JobsApiClient.instance.getApi() as ApiService).getJobStatus(jobSlug)
                u(response, JobDetailResponseCallback(this@JobDetailViewModel, 1))
            } catch (e: Exception) {
                // Any failure of the status request is reported through errorFlow rather than
                // thrown.
                errorFlow.value = ApiErrorResult()
            }
        }
    }

    fun performAction(actionPerformed: String) {
        val currentState = state.value
        // Nothing happens until actions exist.
        val currentActions = currentState.jobDetailActions ?: return

        g.j()
        g.j()
        // Favoriting always clears disliked. Undo clears both flags. Unknown actions keep the
        // current actions but still reset the pending action and message below.
        val updatedActions: JobDetailActions = when (actionPerformed) {
            "favorite" -> currentActions.copy(liked = true, disliked = false)
            "undo_favorite" -> currentActions.copy(liked = false, disliked = false)
            "apply" -> currentActions.copy(applied = true)
            else -> currentActions
        }
        g.j()
        pendingAction = null
        state.value = currentState.copy(jobDetailActions = updatedActions, actionMessage = null)
        g.j()
    }

}

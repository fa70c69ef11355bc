/*
 * Fetches interview media on demand. Question audio is fetched through the activity's view model,
 * and only non-empty bytes are handed to the activity's player; any exception is swallowed. For an
 * interview video, the tracked view model's request state is reset first, then the API is asked by
 * job or by id, and the response is passed on. Any exception marks the request as failed.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.ui

import java.io.ByteArrayInputStream

import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.TrackedCvViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult
import androidx.navigation.serialization.c
import kotlinx.serialization.internal.ResponseHandler

internal suspend fun loadInterviewAudio(activity: AiInterviewActivity, claimId: String, token: Int) {
    try {
        val audioData = activity.viewModel.fetchQuestionAudio(claimId)
        // Null audio and zero-length audio both take the else branch, so nothing is played.
        if (audioData != null && audioData.bytes.isNotEmpty()) {
            // evaluated for the log call, the value itself is not passed on
            audioData.bytes.size
            org.hamcrest.TimberLog.d(arrayOf<Any>())
            activity.playAudioStream(ByteArrayInputStream(audioData.bytes), audioData.headers) { token }
        } else {
            org.hamcrest.TimberLog.d(arrayOf<Any>())
        }
    } catch (e: Exception) {
        // evaluated for the log call, the value itself is not passed on
        e.message
        org.hamcrest.TimberLog.d(arrayOf<Any>())
    }
}

internal suspend fun processInterviewVideo(viewModel: TrackedCvViewModel, item: InterviewVideoItem) {
    viewModel.requestState.value = EmptyApiResult()
    try {
        // indexOfFirst gives -1 when no video in the list has this item's id, and that index is
        // passed on unchanged.
        val index = viewModel.interviewVideos.value.indexOfFirst { it.id == item.id }
        val jobSlug = item.jobSlug
        // videos linked to a job go through the job endpoint
        val response = if (!jobSlug.isNullOrBlank()) {
            (JobsApiClient.instance.getApi() as ApiService).requestJobInterviewVideo(item.jobSlug, item.id ?: "")
        } else {
            (JobsApiClient.instance.getApi() as ApiService).requestInterviewVideo(item.id ?: "")
        }
        ResponseHandler(response, c(response, viewModel, index, item))
    } catch (e: Exception) {
        viewModel.requestState.value = ApiErrorResult()
    }
}

package ro.cyvivan.app.modules.company.cvView.viewModel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.api.CommentForApiCall
import ro.cyvivan.app.entity.company.OperationMessage
import ro.cyvivan.app.modules.company.cvView.view.ApiResponseHandler
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The requests of the CV screen's message and comment editors (SendMessageActivity,
 * AddCommentActivity), written from their callers.
 */

/** The message to the candidate ([CvSearchViewModel.title], for the job [CvSearchViewModel.subject]); the answer goes to state. */
suspend fun CvSearchViewModel.send() {
    state.postValue(EmptyApiResult())
    try {
        val response = (JobsApiClient.instance.getApi() as ApiService)
            .sendResumeMessage(title, OperationMessage(subject, null, body), name)
        ResponseHandler(response, ApiResponseHandler(2, response, this))
    } catch (e: Exception) {
        state.postValue(ApiErrorResult())
    }
}

/** Saves the comment: an edit of comment [CvViewViewModel.commentCount] when it has one, else a new comment on the CV's owner. */
suspend fun CvViewViewModel.doSaveComment() {
    result.postValue(EmptyApiResult())
    try {
        val api = JobsApiClient.instance.getApi() as ApiService
        val comment = CommentForApiCall(filter, pageCount)
        val response = if (commentCount > 0) api.updateOperationComment(commentCount, message ?: "", comment)
        else api.addOperationComment(currentPage, message ?: "", comment)
        ResponseHandler(response, ApiResponseHandler(1, response, this))
    } catch (e: Exception) {
        result.postValue(ApiErrorResult())
    }
}

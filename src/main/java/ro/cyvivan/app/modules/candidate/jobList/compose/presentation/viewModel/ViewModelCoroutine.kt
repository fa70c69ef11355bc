/*
 * Suspend extensions that run one JobsApiClient request each for several view models. Each passes
 * the response, with a handler built for that view model, to ResponseHandler. On any thrown
 * exception, each writes an ApiErrorResult into that model's state holder instead.
 * ViewModelCoroutine wraps updateOperationStatus as a suspend function of a CoroutineScope, so it
 * can be handed to a launch. revealAfterDelay flips a Compose state to true after a wait.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.modules.company.cvActions.viewModel.CvActionsResponseHandler
import ro.cyvivan.app.modules.company.cvActions.viewModel.CvActionsViewModel
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsResultHandler
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CompanyCvViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CvLoadViewModel
import ro.cyvivan.app.modules.company.cvView.viewModel.CvResultHandler
import ro.cyvivan.app.modules.company.cvView.viewModel.CvViewFlowHandler
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient

// The notification-setting loader of this file, the CV actions' status change (with the class
// form its caller launches), the deletes of a CV's comment and revealAfterDelay; the other suspend
// helpers wait in src/pending (ViewModelCoroutine.kt
// there) until their view models compile.

/** ViewModelCoroutine(viewModel, status, continuation, 4): CvActionsViewModel.loadCvPage's status change. */
class ViewModelCoroutine(private val p1: Any?, private val p2: Any?, private val continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    /**
     * p1 must be a CvActionsViewModel and p2 an Int, or the casts throw ClassCastException when
     * this runs.
     */
    override suspend fun invoke(scope: CoroutineScope) = (p1 as CvActionsViewModel).updateOperationStatus(p2 as Int)
}

/**
 * Sends cvActions.userSlug, the given status, cvSlug and cvActions.operationJob in that order.
 */
suspend fun CvActionsViewModel.updateOperationStatus(status: Int) {
    try {
        val response = JobsApiClient.instance.getApi().updateResumeOperationStatus(cvActions.userSlug, status, cvSlug, cvActions.operationJob)
        // The handler is cast to a plain function type to match the parameter ResponseHandler
        // takes here.
        ResponseHandler(response, CvActionsResponseHandler(response, this, 2) as (Any?) -> Any?)
    } catch (e: Exception) {
        actionResult.value = ApiErrorResult()
    }
}

@Suppress("UNCHECKED_CAST")
suspend fun NotificationSettingsViewModel.loadNotificationSettings(source: Int) {
    // Posted before the request, so the loading state is queued ahead of the result or the error.
    ModuleUtils.postLoadingState(settingsLiveData as androidx.lifecycle.MutableLiveData<Any?>)

    try {
        val response = JobsApiClient.instance.getApi().getDisabledNotification(source)
        ResponseHandler(response, NotificationSettingsResultHandler(this, response, 0) as (Any?) -> Any?)
    } catch (e: Exception) {
        // postValue may be called off the main thread; if another post comes before delivery,
        // observers see only the later value.
        settingsLiveData.postValue(ApiErrorResult(null, null, null, null, 15))
    }
}

suspend fun MutableState<Boolean>.revealAfterDelay(delayMillis: Int) {
    // The Int is widened to Long; with 300, the state turns true after about 300 ms, and a
    // cancellation during the wait leaves it unchanged.
    delay(delayMillis.toLong())
    value = true
}

suspend fun CvLoadViewModel.deleteOperationComment(commentId: Int) {
    try {
        // Passes null where deleteCommentFor passes the model's jobSlug.
        val response = JobsApiClient.instance.getApi().deleteOperationComment(commentId, null)
        ResponseHandler(response, CvViewFlowHandler(response, this, 0))
    } catch (e: Exception) {
        // A failure is reported through cvState, while deleteCommentFor reports through
        // statusFlow.
        cvState.value = ApiErrorResult()
    }
}

suspend fun CompanyCvViewModel.deleteCommentFor(jobId: Int) {
    try {
        val response = JobsApiClient.instance.getApi().deleteOperationComment(jobId, jobSlug)
        ResponseHandler(response, CvResultHandler(response, this, 0))
    } catch (e: Exception) {
        statusFlow.value = ApiErrorResult()
    }
}

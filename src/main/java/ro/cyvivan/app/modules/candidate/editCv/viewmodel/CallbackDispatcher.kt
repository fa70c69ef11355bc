package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import retrofit2.Response
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.modules.common.notificationHistory.viewmodel.NotificationHistoryViewModel
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse as ApiResult

/**
 * Callback shared by several screens and view models; [branch] selects the handler
 * that runs, while [first], [second] and [third] hold the values that handler works on.
 * Only the notification delete result (branch 12) is here; the other branches wait in
 * src/pending (CallbackDispatcher.kt there) until their screens compile.
 */
class CallbackDispatcher(
    val first: Any?,
    val branch: Int,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val arg = p1
        // branch 12: result of deleting a notification from the history
        val responseCallProcessor = first as Response<*>
        val viewModel = second as NotificationHistoryViewModel
        val resultState = viewModel.resultState
        val notification = third as NotificationRead
        val result = arg as ApiResult<*>
        if (responseCallProcessor.isSuccessful) {
            resultState.postValue(ApiMessageResult(null, null, null, null))
            // The notification is removed before the list is posted, so observers receive
            // the list without it.
            viewModel.notifications.remove(notification)
            viewModel.notificationsResult.postValue(
                ApiMessageResult(null, ArrayList(viewModel.notifications), null, null)
            )
        } else {
            resultState.postValue(result)
        }
        return Unit
    }
}

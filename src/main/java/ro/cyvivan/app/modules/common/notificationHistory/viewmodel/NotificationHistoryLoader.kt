package ro.cyvivan.app.modules.common.notificationHistory.viewmodel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The notification history's requests, in the form LazyValueFactory case 4 launches them:
 * NotificationHistoryLoader(viewModel, continuation, kind). Kind 0 loads the next page
 * (GET v1/notifications?offset = the number loaded so far) and adds it to the list; any other kind
 * deletes them all (DELETE v1/notifications/delete-all) and empties the list. Either way the whole
 * list, or the error, is posted to notificationsResult.
 */
@Suppress("UNCHECKED_CAST")
class NotificationHistoryLoader(val viewModel: NotificationHistoryViewModel, val continuation: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val v = viewModel
        v.notificationsResult.postValue(EmptyApiResult())
        try {
            val api = JobsApiClient.instance.getApi()
            val response = if (kind == 0) api.getNotifications(v.notifications.size) else api.deleteAllNotifications()
            kotlinx.serialization.internal.ResponseHandler(response) { result ->
                if (result is ApiMessageResult) {
                    if (kind == 0) v.notifications.addAll((result.data as List<NotificationRead>?).orEmpty()) else v.notifications.clear()
                    // A copy is posted, so later changes to the list do not reach what observers hold.
                    v.notificationsResult.postValue(ApiMessageResult(result.statusCode, ArrayList(v.notifications), null, null))
                } else {
                    v.notificationsResult.postValue(result)
                }
            }
        } catch (e: Exception) {
            v.notificationsResult.postValue(ApiErrorResult(null, null, null, null, 15))
        }
    }
}

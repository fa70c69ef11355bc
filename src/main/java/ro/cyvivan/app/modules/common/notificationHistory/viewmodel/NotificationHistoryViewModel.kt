package ro.cyvivan.app.modules.common.notificationHistory.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.openapi.NotificationRead

/**
 * The notification history: the notifications loaded so far, the list's state (notificationsResult:
 * loading, the list, or the error) and the state of the last delete (resultState).
 */
class NotificationHistoryViewModel : ViewModel() {
    val notifications: ArrayList<NotificationRead> = ArrayList()

    val notificationsResult = MutableLiveData<Any?>()

    val resultState = MutableLiveData<Any?>()
}

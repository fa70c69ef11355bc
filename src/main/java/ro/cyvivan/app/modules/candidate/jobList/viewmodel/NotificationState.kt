package ro.cyvivan.app.modules.candidate.jobList.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

/** The notification that opened the job list: the list's search sends its id (notificationId). */
object NotificationState {
    val notifId = MutableStateFlow<String?>(null)
}

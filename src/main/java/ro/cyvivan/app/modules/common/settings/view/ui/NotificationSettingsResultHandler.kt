/*
 * Reacts to events from the notification settings screen, chosen by kind when the handler is
 * built. With kind 0 the value is a channel: its status is flipped, a view-model coroutine is
 * launched with the channel id, and the system permission screen may be opened. With any other
 * kind the value is an ApiResponse: an empty result shows progress, and an error hides it and
 * toasts the first message. A message result hides progress and toasts on status 204, then rebinds
 * the activity's switch and channel list from the loaded settings.
 */
package ro.cyvivan.app.modules.common.settings.view.ui

import android.content.Intent
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.entity.FrequencyChannelObject
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.app.modules.common.notificationsPermission.activity.NotificationsPermissionActivity
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

// kind 0: a frequency channel was toggled; any other kind: result of loading the notification settings
class NotificationSettingsResultHandler(
    val activity: EditNotificationSettingActivity,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> { // channel toggled
                val channel: FrequencyChannelObject = value as FrequencyChannelObject
                // Only a status of exactly 1 turns off: 1 becomes 0, while 0 or any other value
                // such as 2 becomes 1.
                channel.status = if (channel.status != 1) 1 else 0
                val viewModel = activity.viewModel
                // The flip happens before the launch, and the coroutine receives only the channel
                // id, not the new status.
                viewModel.viewModelScope.launch(block = ViewModelCoroutine(viewModel, channel.id, null, 29))
                // enabling the in-app channel needs the system notifications permission
                if (channel.name.lowercase().contains("app") && channel.status == 1 &&
                    PermissionsHelper.notificationsPermissionNotGranted(activity)
                ) {
                    // The name match ignores case, so "In-App" passes, and it only applies when
                    // the channel was just switched on.
                    Intent(activity, NotificationsPermissionActivity::class.java).apply {
                        putExtra("force_show", true)
                    }.also(activity::startActivity)
                }
            }
            else -> { // settings loaded
                val result: ApiResponse<*> = value as ApiResponse<*>
                when (result) {
                    is EmptyApiResult -> activity.showProgress(true)
                    is ApiMessageResult -> {
                        activity.showProgress(false)
                        // A null payload skips the rebinding below, but a 204 still shows the
                        // success toast.
                        val settings = result.data as NotificationSettings?
                        if (result.statusCode == 204) {
                            activity.toast(activity.getString(R.string.msg_succes))
                            // The extra toast only appears on a 204 whose settings name contains
                            // "app", and it reports the loaded active flag.
                            if (settings != null && settings.name?.lowercase()?.contains("app") == true) {
                                if (settings.active)
                                    activity.toast("app activated")
                                else
                                    activity.toast("app deactivated")
                            }
                        }
                        if (settings != null) {
                            (activity.binding.toggleView as SwitchCompat).apply {
                                this.text = settings.name
                                this.isChecked = settings.active
                                // The listener is attached after isChecked is set, so assigning
                                // the loaded state does not run this new listener and save the
                                // settings again.
                                this.setOnCheckedChangeListener(CheckedChangeHandler(0, activity, settings))
                            }
                            // A null channel list becomes an empty one, which clears the adapter
                            // rather than keeping stale rows.
                            val channels: List<FrequencyChannelObject> = settings.channel ?: arrayListOf()
                            // The adapter gets copy() results rather than the settings' own
                            // channel objects, and null means no commit callback.
                            activity.adapter?.submitList(channels.map { it.copy() }, null)
                        }
                    }
                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        val error = result.error
                        activity.toast(error?.firstErrorMessage)
                    }
                }
            }
        }
    }

}

package ro.cyvivan.app.modules.common.settings.view.ui

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.app.modules.common.settings.viewmodel.SettingsSuspendLambda

// One checked-change listener shared by several screens; kind selects the screen and the meaning of
// target and data. Only the notification settings switch (kind 0) is here; the other kinds wait in
// src/pending (CheckedChangeHandler.kt there) until their screens compile.
class CheckedChangeHandler(
    val kind: Int,
    val target: Any,
    val data: Any,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // notification settings switch
        val activity: EditNotificationSettingActivity = target as EditNotificationSettingActivity
        val settings: NotificationSettings = data as NotificationSettings
        val viewModel = activity.viewModel
        // The master switch overrides every channel. For example, turning it off sets all
        // channel statuses to 0. A null channel list is skipped.
        settings.active = isChecked
        settings.channel?.forEach { it.status = if (isChecked) 1 else 0 }
        // Settings are mutated before the launch, so the coroutine receives the
        // already-updated object.
        viewModel.viewModelScope.launch(block = SettingsSuspendLambda(viewModel, settings, null, 0))
    }
}

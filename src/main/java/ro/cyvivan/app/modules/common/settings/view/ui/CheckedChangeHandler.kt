package ro.cyvivan.app.modules.common.settings.view.ui

import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.entity.company.ResumeSearchAlert
import ro.cyvivan.app.entity.openapi.InterviewQuestion
import ro.cyvivan.app.modules.common.checkout.view.CheckoutBottomSheet
import ro.cyvivan.app.modules.company.addJob.adapter.InterviewQuestionAdapter
import ro.cyvivan.app.modules.company.addJob.adapter.QuestionActivationState
import ro.cyvivan.app.modules.company.addJob.adapter.viewholder.QuestionViewHolder
import ro.cyvivan.app.modules.common.settings.viewmodel.SettingsSuspendLambda

// One checked-change listener shared by several screens; kind selects the screen and the meaning of
// target and data. The notification settings switch (kind 0) and the saved resume and job search
// switches (kinds 1 and 2), the job form's interview question switch (kind 3) and the claim dialog's
// confirmation box (5) are here; the other kinds wait in src/pending (CheckedChangeHandler.kt
// there) until their screens compile.
class CheckedChangeHandler(
    val kind: Int,
    val target: Any,
    val data: Any,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> { // notification settings switch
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
            1 -> { // saved resume search switch
                val activity: EditSavedResumeSearchActivity = target as EditSavedResumeSearchActivity
                val alert: ResumeSearchAlert = data as ResumeSearchAlert
                val viewModel = activity.viewModel
                alert.active = isChecked
                // Unlike NotificationSettings.channel, chanel is non-null here and is always
                // iterated.
                alert.chanel.forEach { it.status = if (isChecked) 1 else 0 }
                viewModel.viewModelScope.launch(block = SettingsSuspendLambda(viewModel, alert, null, 1))
            }
            3 -> { // interview question activation
                val holder: QuestionViewHolder = target as QuestionViewHolder
                val question: InterviewQuestion = data as InterviewQuestion
                val state: QuestionActivationState = if (isChecked) QuestionActivationState.SET_ACTIVE else QuestionActivationState.SET_INACTIVE
                // This throws if the holder is not bound, or is bound to an adapter other than
                // the questions' one.
                val adapter = holder.bindingAdapter as InterviewQuestionAdapter
                // With no callback set, toggling has no effect.
                adapter.onActivationChanged?.invoke(question, state)
            }
            2 -> { // saved job search switch
                val activity: EditSavedSearchActivity = target as EditSavedSearchActivity
                val alert: JobSearchAlert = data as JobSearchAlert
                val viewModel = activity.viewModel
                alert.active = isChecked
                alert.chanel.forEach { it.status = if (isChecked) 1 else 0 }
                viewModel.viewModelScope.launch(block = SettingsSuspendLambda(viewModel, alert, null, 2))
            }
            else -> { // checkout checkbox
                val checkBox = target as AppCompatCheckBox
                val sheet: CheckoutBottomSheet = data as CheckoutBottomSheet
                // Any validation error on the box is cleared as soon as it changes.
                checkBox.error = null
                sheet.claimViewModel.isSubmitted = isChecked
            }
        }
    }
}

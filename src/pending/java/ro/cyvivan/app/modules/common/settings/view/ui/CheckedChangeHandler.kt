package ro.cyvivan.app.modules.common.settings.view.ui

import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.entity.company.ResumeSearchAlert
import ro.cyvivan.app.entity.openapi.InterviewQuestion
import ro.cyvivan.app.modules.common.checkout.view.CheckoutBottomSheet
import ro.cyvivan.app.modules.common.settings.viewmodel.SettingsSuspendLambda
import ro.cyvivan.app.modules.company.addJob.adapter.QuestionActivationState
import ro.cyvivan.app.modules.company.addJob.adapter.QuestionsAdapter
import ro.cyvivan.app.modules.company.addJob.adapter.viewholder.QuestionViewHolder
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity

// One checked-change listener shared by several screens; kind selects the screen and the meaning of target and data.
class CheckedChangeHandler(
    val kind: Int,
    val target: Any,
    val data: Any,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Each kind fixes the types of target and data. A mismatch fails with ClassCastException when
     * the listener fires.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            // kind 0 (the notification settings switch) is in src/main (CheckedChangeHandler.kt there).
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
            2 -> { // saved job search switch
                val activity: EditSavedSearchActivity = target as EditSavedSearchActivity
                val alert: JobSearchAlert = data as JobSearchAlert
                val viewModel = activity.viewModel
                alert.active = isChecked
                alert.chanel.forEach { it.status = if (isChecked) 1 else 0 }
                viewModel.viewModelScope.launch(block = SettingsSuspendLambda(viewModel, alert, null, 2))
            }
            3 -> { // interview question activation
                val holder: QuestionViewHolder = target as QuestionViewHolder
                val question: InterviewQuestion = data as InterviewQuestion
                val state: QuestionActivationState = if (isChecked) QuestionActivationState.SET_ACTIVE else QuestionActivationState.SET_INACTIVE
                // This throws if the holder is not bound, or is bound to an adapter other than
                // QuestionsAdapter.
                val adapter = holder.bindingAdapter as QuestionsAdapter
                // With no callback set, toggling has no effect.
                adapter.onActivationChanged?.invoke(question, state)
            }
            4 -> { // job form checkbox, only reacts to user interaction
                val checkBox: CheckBox = target as CheckBox
                val activity: AddEditJobActivity = data as AddEditJobActivity
                // Focus separates user taps from programmatic changes. The value comparison skips
                // writes that would not change the LiveData. A null value never equals isChecked,
                // so the first change always applies.
                if (checkBox.hasFocus() && isChecked != activity.viewModel.titleSelectedLive.value) {
                    val viewModel = activity.viewModel
                    viewModel.titleSelectedLive.value = isChecked
                    viewModel.markChanged()
                }
            }
            else -> { // checkout checkbox
                val checkBox = target as AppCompatCheckBox
                val sheet: CheckoutBottomSheet = data as CheckoutBottomSheet
                // Any validation error on the box is cleared as soon as it changes.
                checkBox.error = null
                sheet.claimViewModel.claim = isChecked
            }
        }
    }

}

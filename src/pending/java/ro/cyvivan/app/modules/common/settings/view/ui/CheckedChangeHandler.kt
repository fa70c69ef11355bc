package ro.cyvivan.app.modules.common.settings.view.ui

import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.app.entity.openapi.InterviewQuestion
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
            // kinds 0, 1 and 2 (the notification settings and saved search switches) are in src/main
            // (CheckedChangeHandler.kt there).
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
            // the default (the claim dialog's confirmation box) is in src/main (CheckedChangeHandler.kt there).
        }
    }

}

/*
 * Handles events from the saved resume search screen, chosen by kind when the handler is built.
 * Kinds 0 and 2 start view-model coroutines keyed by the activity's savedResumeSearchId, 0 for a
 * toggled channel and 2 for deletion. Kind 1 and the default kind receive an ApiResponse and share
 * one pattern: an empty result shows progress, and an error hides it and toasts the first error
 * message. For kind 1 a message result fills the title switch, subtitle, channel list and recency
 * radio group from the loaded alert. For the default kind, any message result counts as success.
 */
package ro.cyvivan.app.modules.common.settings.view.ui

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.entity.FrequencyChannelObject
import ro.cyvivan.app.entity.company.ResumeSearchAlert
import ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view.CheckedChangeHandler as JobTypeCheckedChangeHandler
import ro.cyvivan.app.modules.common.settings.viewmodel.StringFetchLambda
import ro.cyvivan.app.modules.common.settings.viewmodel.StringIntFetchLambda
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

// kinds: 0 = channel toggled, 1 = alert loaded, 2 = delete clicked, other = delete result
class SavedResumeSearchResultHandler(
    val activity: EditSavedResumeSearchActivity,
    val kind: Int,
    ) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> { // channel toggled
                val channel: FrequencyChannelObject = value as FrequencyChannelObject
                // Only a status of exactly 1 turns off; 0 or any other value becomes 1.
                channel.status = if (channel.status != 1) 1 else 0
                val viewModel = activity.viewModel
                // Unlike the notification screen, the coroutine gets both the saved search id and
                // the channel id, but not the new status.
                viewModel.viewModelScope.launch(
                    block = StringIntFetchLambda(viewModel, activity.savedResumeSearchId, channel.id, null, 0)
                )
            }
            1 -> { // alert loaded
                val result: ApiResponse<*> = value as ApiResponse<*>
                when (result) {
                    is EmptyApiResult -> activity.showProgress(true)
                    is ApiMessageResult -> {
                        activity.showProgress(false)
                        // A null payload skips all rebinding below, while a 204 still toasts
                        // success.
                        val alert = result.data as ResumeSearchAlert?
                        if (result.statusCode == 204) {
                            activity.toast(activity.getString(R.string.msg_succes))
                        }
                        if (alert != null) {
                            activity.binding.iconView.show()
                            with(activity.binding.toggleView as SwitchCompat) {
                                // The first read of lazyHelper.value creates the helper; later
                                // reads reuse it.
                                this.text = activity.lazyHelper.value.buildSearchTitle(alert.resumeSearch, activity)
                                this.isChecked = alert.active
                                // The listener is set after isChecked, so showing the loaded state
                                // does not fire CheckedChangeHandler kind 1 and save the alert
                                // again.
                                this.setOnCheckedChangeListener(CheckedChangeHandler(1, activity, alert))
                            }
                            with(activity.binding.buttonView as TextView) {
                                this.show()
                                this.text = activity.lazyHelper.value.buildSubtitleForAlert(alert.resumeSearch, activity)
                            }
                            // Here the channel list is read directly, with no null fallback as on
                            // the notification screen.
                            val channels: List<FrequencyChannelObject> = alert.chanel
                            activity.adapter?.submitList(channels.map { it.copy() }, null)
                            // With an empty recency list, the radio group and stripe are left as
                            // they were.
                            if (alert.recency.isNotEmpty()) {
                                alert.recency.also { rec ->
                                    with(activity.binding.actionView as RadioGroup) {
                                        this.show()
                                        activity.binding.stripeView.show()
                                        // Clearing first keeps a reload from adding a second set
                                        // of radio buttons.
                                        this.removeAllViews()
                                        // one radio button per frequency option
                                        rec.forEach { item ->
                                            SelectionItemBinding.inflate(activity.layoutInflater, this).apply {
                                                (contentView as RadioButton).id = item.id
                                                (contentView as RadioButton).text = item.name
                                                (contentView as RadioButton).isChecked = item.status == 1
                                            }.also { alt -> this@with.addView(alt.root) }
                                        }
                                        // Each button's id is its recency option's id, so the
                                        // group reports a checked id such as 7 for option 7. The
                                        // listener is added only after the buttons, so their
                                        // initial checked state does not trigger it.
                                        setOnCheckedChangeListener(JobTypeCheckedChangeHandler(activity, 1))
                                    }
                                }
                            }
                        }
                    }
                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        val error = result.error
                        activity.toast(error?.firstErrorMessage)
                    }
                }
            }
            2 -> { // delete clicked
                val viewModel = activity.viewModel
                // Deletion needs only the saved search id; no alert data is passed.
                viewModel.viewModelScope.launch(
                    block = StringFetchLambda(viewModel, activity.savedResumeSearchId, null, 0)
                )
            }
            else -> { // delete result
                // The cast throws ClassCastException if the value is not an ApiResponse.
                val result: ApiResponse<*> = value as ApiResponse<*>
                when (result) {
                    is EmptyApiResult -> activity.showProgress(true)
                    is ApiMessageResult -> {
                        activity.showProgress(false)
                        activity.toast(activity.getString(R.string.msg_succes))
                        // Every message result counts as success here, whatever its status code or
                        // data, and handleBackPress follows the toast.
                        activity.handleBackPress()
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

/*
 * Drives the job-picking screen of OperationJobActivity, with each mode handling one callback.
 * Mode 0 switches between choosing an existing job in an autocomplete and typing a new one. Mode 1
 * copies the selected job into the autocomplete, and mode 2 launches work for typed text. Mode 3
 * fills the suggestion dropdown from a response, and mode 4 selects a job built from a typed
 * title. Any other mode returns the selected job and closes. State is shared through
 * activity.viewModel (addingNewJob, selectedJob) and activity.suggestionsAdapter.
 */
package ro.cyvivan.app.modules.company.cvView.view

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.ui.adapter.FilterableAdapter
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiLoadingResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiSuccessResult

/** Callbacks of [OperationJobActivity], picked by [mode]. */
class OperationJobHandler(private val activity: OperationJobActivity, private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                // Null and false both take the select-existing branch, because only true counts as
                // a new job.
                val isNewJob = value as Boolean?
                if (isNewJob == true) {
                    activity.setTitle(R.string.cv_action_label_add_job)
                    val autocompleteWrapper = activity.binding.autocompleteWrapper as TextInputLayout
                    autocompleteWrapper.hide()
                    val newJobWrapper = activity.binding.newJobWrapper as TextInputLayout
                    newJobWrapper.show()
                    val editText: View? = newJobWrapper.editText
                    // Focus moves into the new-job field only if that layout has an edit text.
                    editText?.requestFocus()
                } else {
                    activity.setTitle(R.string.cv_action_select_job_title)
                    val autocompleteWrapper = activity.binding.autocompleteWrapper as TextInputLayout
                    autocompleteWrapper.show()
                    val newJobWrapper = activity.binding.newJobWrapper as TextInputLayout
                    newJobWrapper.hide()
                }
                // Rebuilding the options menu lets it match the mode that was just switched.
                activity.invalidateOptionsMenu()
            }
            1 -> {
                val job = value as OperationJob
                // While a new job is being added, the hidden autocomplete is left untouched, and a
                // null addingNewJob counts as not adding.
                if (activity.viewModel.addingNewJob.value != true) {
                    val autocomplete = activity.binding.autocomplete as MaterialAutoCompleteTextView
                    // Passing false sets the text without running the adapter filter, so no
                    // dropdown opens for this programmatic change.
                    autocomplete.setText(job.title, false)
                    val title = job.title
                    // Puts the cursor at the end of the text, and a null title puts it at 0.
                    autocomplete.setSelection(title?.length ?: 0)
                }
            }
            2 -> {
                val term = value as String
                val viewModel = activity.viewModel
                // Only look the term up when it differs from the selected job's title
                if (term != viewModel.selectedJob.value?.title) {
                    // The work runs in the view model's scope with the view model and the term,
                    // not in the activity's.
                    viewModel.viewModelScope.launch(block = io.livekit.android.room.ApiCallSuspendLambdas(viewModel, term, null, 25))
                }
            }
            3 -> {
                val result = value as ApiResponse
                // Loading responses leave the adapter and dropdown as they are.
                if (result !is ApiLoadingResult) {
                    if (result is ApiSuccessResult) {
                        val adapter = activity.suggestionsAdapter
                        // Clearing first keeps the suggestions for an earlier term out of the new
                        // list, and null or empty data leaves the list empty.
                        adapter.clear()
                        @Suppress("UNCHECKED_CAST")
                        val jobs = result.data as ArrayList<OperationJob>?
                        if (!jobs.isNullOrEmpty()) {
                            adapter.addAll(jobs)
                        }
                        val autocomplete = activity.binding.autocomplete as MaterialAutoCompleteTextView
                        // The dropdown is only touched while the field is attached to a window.
                        if (autocomplete.isAttachedToWindow) {
                            // Reset the adapter so the dropdown picks up the new suggestions
                            autocomplete.setAdapter<FilterableAdapter<OperationJob>>(null)
                            autocomplete.setAdapter(activity.suggestionsAdapter)
                            autocomplete.showDropDown()
                        }
                    } else if (result is ApiErrorResult) {
                        val autocomplete = activity.binding.autocomplete as MaterialAutoCompleteTextView
                        if (autocomplete.isAttachedToWindow) {
                            // On error the adapter is detached and the dropdown closed, so stale
                            // suggestions are not offered.
                            autocomplete.setAdapter<FilterableAdapter<OperationJob>>(null)
                            autocomplete.dismissDropDown()
                        }
                    }
                }
            }
            4 -> {
                val title = value as String
                // Blank titles select nothing.
                if (!title.isBlank()) {
                    activity.viewModel.selectJob(OperationJob(0, "", title))
                }
            }
            else -> {
                // This cast only checks that the value is a View, and any other value throws.
                value as View
                val intent = Intent()
                // If no job is selected, the extra is null.
                intent.putExtra("operation_job", activity.viewModel.selectedJob.value as Parcelable?)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
        return Unit
    }
}

/*
 * Drives the experience step of the job application wizard, with one callback function whose
 * integer type, fixed at construction, selects the behavior that invoke runs. Some branches copy
 * view-model values into the form fields, and others start suggestion loads or render the loaded
 * suggestions into the title and employer dropdowns. Branch 9 validates the form and starts a
 * save, and branch 8 turns the save result into navigation or field errors. The view model's
 * errors list is shared state: validation adds keys to it, and the copy branches read it so they
 * keep a flagged field's error visible.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.internal.platform.ApplyWizardSteps
import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectedOptionsBinding
import ro.cyvivan.app.components.extensions.clearError
import ro.cyvivan.app.components.extensions.displayError
import ro.cyvivan.app.entity.JobTitleAutocompleteResult
import ro.cyvivan.app.modules.candidate.jobApplyWizard.helper.JobApplyStepRouter
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.LoadItemsLambda
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SaveExperienceLambda
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * The expected runtime type of the invoke argument depends on type: a String for 0, 1, 3, 4, 6 and
 * 7, an ApiResponse for 2, 5 and 8, and an Int for any type from 12 upward. Types 9 and 10 ignore
 * the argument, and 11 only tests it. A mismatched argument throws ClassCastException at the cast.
 */
class ExperienceActivityCallback(val activity: JobApplyExperienceActivity, val type: Int) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (type) {
            0 -> {
                val value = t as String?
                (activity.binding.secondField as MaterialAutoCompleteTextView).apply {
                    // Passing false as the filter flag sets the text without running the filter,
                    // so copying a stored value in does not open the dropdown by itself.
                    setText(value, false)
                    setSelection(value?.length ?: 0)
                    // When validation has recorded "title", the error stays visible even after the
                    // text is refreshed.
                    if (!activity.viewModel.errors.contains("title")) {
                        clearError()
                    }
                }
            }
            1 -> {
                val value = t as String
                val viewModel = activity.viewModel
                // No request is made when the typed text already equals the stored title, for
                // example right after a picked suggestion has set it.
                if (value != viewModel.titleData.value) {
                    // mode 1 loads the job title suggestions
                    viewModel.viewModelScope.launch(block = LoadItemsLambda(value, viewModel, 1) as suspend CoroutineScope.() -> Unit)
                }
            }
            // Null, EmptyApiResult and any other response type fall through to empty branches and
            // change nothing.
            2 -> when (val titleSuggestions = t as ApiResponse<*>?) {
                is EmptyApiResult -> { }
                is ApiMessageResult -> {
                    activity.titleSuggestionsAdapter.apply {
                        // Clearing first makes the adapter hold only this response; null or empty
                        // data leaves it empty.
                        clear()
                        val suggestions = titleSuggestions.data as ArrayList<JobTitleAutocompleteResult>?
                        if (!suggestions.isNullOrEmpty()) {
                            addAll(suggestions)
                        }
                    }
                    val titleAutocomplete = activity.binding.secondField as MaterialAutoCompleteTextView
                    // The adapter is refilled in any case, but it is only rebound and the dropdown
                    // only shown while the field is attached to a window.
                    if (titleAutocomplete.isAttachedToWindow) {
                        titleAutocomplete.setAdapter(null)
                        titleAutocomplete.setAdapter(activity.titleSuggestionsAdapter)
                        titleAutocomplete.showDropDown()
                    }
                }
                is ApiErrorResult -> {
                    // On failure the field loses its adapter and the dropdown closes, but the
                    // adapter keeps its last suggestions.
                    val titleAutocomplete = activity.binding.secondField as MaterialAutoCompleteTextView
                    if (titleAutocomplete.isAttachedToWindow) {
                        titleAutocomplete.setAdapter(null)
                        titleAutocomplete.dismissDropDown()
                    }
                }
                else -> { }
            }
            // Types 3 to 5 do the same for the employer field (firstField) that types 0 to 2 do
            // for the title field (secondField), using the "company" error key and load mode 0.
            3 -> {
                val value = t as String?
                (activity.binding.firstField as MaterialAutoCompleteTextView).apply {
                    setText(value, false)
                    setSelection(value?.length ?: 0)
                    if (!activity.viewModel.errors.contains("company")) {
                        clearError()
                    }
                }
            }
            4 -> {
                val value = t as String
                val viewModel = activity.viewModel
                if (value != viewModel.companyData.value) {
                    // mode 0 loads the employer name suggestions
                    viewModel.viewModelScope.launch(block = LoadItemsLambda(value, viewModel, 0) as suspend CoroutineScope.() -> Unit)
                }
            }
            5 -> when (val employerSuggestions = t as ApiResponse<*>?) {
                is EmptyApiResult -> { }
                is ApiMessageResult -> {
                    activity.employerNameSuggestionsAdapter.apply {
                        clear()
                        val suggestions = employerSuggestions.data as ArrayList<String>?
                        if (!suggestions.isNullOrEmpty()) {
                            addAll(suggestions)
                        }
                    }
                    val employerNameAutocomplete = activity.binding.firstField as MaterialAutoCompleteTextView
                    if (employerNameAutocomplete.isAttachedToWindow) {
                        employerNameAutocomplete.setAdapter(null)
                        employerNameAutocomplete.setAdapter(activity.employerNameSuggestionsAdapter)
                        employerNameAutocomplete.showDropDown()
                    }
                }
                is ApiErrorResult -> {
                    val employerNameAutocomplete = activity.binding.firstField as MaterialAutoCompleteTextView
                    if (employerNameAutocomplete.isAttachedToWindow) {
                        employerNameAutocomplete.setAdapter(null)
                        employerNameAutocomplete.dismissDropDown()
                    }
                }
                else -> { }
            }
            // Copies the start date into fourthField, or shows the select placeholder when the
            // value is null.
            6 -> {
                val binding = activity.binding.fourthField as SelectedOptionsBinding
                binding.optionsView.setText(activity.getString(R.string.cv_from))
                val textView = binding.titleView
                val value = t as String?
                textView.text = value ?: activity.getString(R.string.select)
            }
            // Copies the end date into thirdField in the same way.
            7 -> {
                val binding = activity.binding.thirdField as SelectedOptionsBinding
                binding.optionsView.setText(activity.getString(R.string.cv_to))
                val textView = binding.titleView
                val value = t as String?
                textView.text = value ?: activity.getString(R.string.select)
                // A start date with no end date ticks the fifthField checkbox and calls
                // setEndDateEnabled(true).
                if (activity.viewModel.isStartWithoutEnd()) {
                    (activity.binding.fifthField as CheckBox).isChecked = true
                    activity.setEndDateEnabled(true)
                }
                // Unless "start" is flagged, the period label is hidden. INVISIBLE keeps its
                // layout space, and its text is reset to the period message.
                if (!activity.viewModel.errors.contains("start")) {
                    activity.binding.label.apply {
                        text = activity.getString(R.string.msg_error_period_wrong)
                        visibility = View.INVISIBLE
                    }
                }
            }
            // EmptyApiResult marks the save as in progress. ApiMessageResult is success, so the
            // experience step is dropped and the activity for the remaining steps opens.
            8 -> when (val saveExperienceResult = t as ApiResponse<*>?) {
                is EmptyApiResult -> {
                    activity.showProgress(true)
                }
                is ApiMessageResult -> {
                    activity.showProgress(false)
                    // The step must be dropped before stepsLeft is read, so the router does not
                    // resolve back to this step.
                    ApplyWizardSteps.dropStep("experience")
                    val nextStepActivity = JobApplyStepRouter.resolveStepActivity(ApplyWizardSteps.stepsLeft())
                    activity.navigateTo(nextStepActivity)
                }
                is ApiErrorResult -> {
                    activity.showProgress(false)
                    // forEach returns Unit, so run executes only when items is null. An empty list
                    // shows nothing, and each unknown key triggers its own generic error.
                    saveExperienceResult.items?.forEach {
                        when (it) {
                            "title" -> {
                                val errorMessage = activity.getString(R.string.msg_error_occupied_job)
                                val titleAutocomplete = activity.binding.secondField as MaterialAutoCompleteTextView
                                titleAutocomplete.displayError(errorMessage)
                            }
                            "company" -> {
                                val errorMessage = activity.getString(R.string.msg_employer_name)
                                val employerNameAutocomplete = activity.binding.firstField as MaterialAutoCompleteTextView
                                employerNameAutocomplete.displayError(errorMessage)
                            }
                            "start" -> {
                                val errorMessage = activity.getString(R.string.msg_error_period_wrong)
                                if (errorMessage?.isNotBlank() == true) {
                                    val periodErrorView = activity.binding.label
                                    periodErrorView.text = errorMessage
                                    periodErrorView.visibility = View.VISIBLE
                                }
                            }
                            else -> activity.showGenericError()
                        }
                    } ?: run {
                        // Without keyed items, the server's first error message is toasted if it
                        // is not blank, and errors are then looked up per path.
                        saveExperienceResult.error?.firstErrorMessage?.let {
                            if (it.isNotBlank()) {
                                Toast.makeText(
                                    activity,
                                    it,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        val titleError = saveExperienceResult.error?.getErrorMessageWithPath("title")
                        val titleAutocomplete = activity.binding.secondField as MaterialAutoCompleteTextView
                        // displayError is called for title and company even when the lookup gives
                        // null, whereas the period label changes only for a non-blank start
                        // message.
                        titleAutocomplete.displayError(titleError)

                        val employerNameError = saveExperienceResult.error?.getErrorMessageWithPath("company")
                        val employerNameAutocomplete = activity.binding.firstField as MaterialAutoCompleteTextView
                        employerNameAutocomplete.displayError(employerNameError)

                        val startDateError = saveExperienceResult.error?.getErrorMessageWithPath("start")
                        startDateError?.takeIf { it.isNotBlank() }?.let {
                            val periodErrorView = activity.binding.label
                            periodErrorView.text = startDateError
                            periodErrorView.visibility = View.VISIBLE
                        }
                    }
                }
                else -> { }
            }
            9 -> {
                val titleAutocomplete = activity.binding.secondField as MaterialAutoCompleteTextView
                val title = titleAutocomplete.text.toString()
                // Together the two branches call setTitle exactly when the typed text differs from
                // titleData. For example, a stored "Dev" with an empty field stores "".
                if (title.isNotBlank() && (activity.viewModel.titleData.value.isNullOrBlank() || activity.viewModel.titleData.value != title)) {
                    activity.viewModel.setTitle(title)
                } else if (activity.viewModel.titleData.value != title) {
                    activity.viewModel.setTitle(title)
                }
                val viewModel = activity.viewModel
                val errors = viewModel.errors
                // All three checks run, so every missing key is recorded in one pass. Keys are
                // added without duplicates and are never removed here.
                var isValid = true
                if (viewModel.titleData.value.isNullOrBlank()) {
                    if (!errors.contains("title")) {
                        errors.add("title")
                    }
                    isValid = false
                }
                if (viewModel.companyData.value.isNullOrBlank()) {
                    if (!errors.contains("company")) {
                        errors.add("company")
                    }
                    isValid = false
                }
                if (!viewModel.isDateRangeValid()) {
                    if (!errors.contains("start")) {
                        errors.add("start")
                    }
                    isValid = false
                }
                if (isValid) {
                    // Valid input saves on the IO dispatcher in mode 0. Invalid input is published
                    // through postValue, which may be called from any thread, as an ApiErrorResult
                    // carrying the errors list.
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = SaveExperienceLambda(viewModel, 0) as suspend CoroutineScope.() -> Unit)
                } else {
                    viewModel.loadingState.postValue(ApiErrorResult(null, null, null, errors))
                }
            }
            10 -> {
                val viewModel = activity.viewModel
                // Type 10 starts a mode 1 save without running the checks from type 9.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SaveExperienceLambda(viewModel, 1) as suspend CoroutineScope.() -> Unit)
            }
            11 -> {
                // Progress shows only for an EmptyApiResult argument, yet the step is dropped and
                // navigation happens whatever the argument is.
                activity.showProgress(t is EmptyApiResult)
                ApplyWizardSteps.dropStep("experience")
                val nextStepActivity = JobApplyStepRouter.resolveStepActivity(ApplyWizardSteps.stepsLeft())
                activity.navigateTo(nextStepActivity)
            }
            else -> {
                // Any type from 12 up sets the rating bar, and a null rating shows as 0.
                val rating = t as Int?
                (activity.binding.seventhField as AppCompatRatingBar).rating = rating?.toFloat() ?: 0f
            }
        }
    }
}

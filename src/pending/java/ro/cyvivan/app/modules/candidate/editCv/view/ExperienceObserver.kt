package ro.cyvivan.app.modules.candidate.editCv.view

import android.view.View
import android.widget.CheckBox
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.lifecycle.viewModelScope

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectedOptionsBinding
import ro.cyvivan.app.components.extensions.displayError
import ro.cyvivan.app.components.extensions.clearError
import ro.cyvivan.app.components.extensions.getStringOnRequestedLanguage
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.view.widget.ErrorHelperLayout

/**
 * Shared observer for [ExperienceActivity]; [type] selects which value or response it handles.
 */
class ExperienceObserver(
    val activity: ExperienceActivity,
    val type: Int
) : Function1<Any?, Unit> {

    /**
     * Each branch handles one type code and casts p1 to the value it expects, so a value of
     * another type throws ClassCastException here.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A null rating shows zero stars.
                val value = p1 as Int?
                with(activity) {
                    val ratingBar = getBinding().expRating as AppCompatRatingBar
                    ratingBar.rating = value?.toFloat() ?: 0f
                }
                return
            }

            1 -> {
                val response = p1 as ApiResponse?
                with(activity) {
                    when (response) {
                        is EmptyApiResult -> {
                        }

                        is ApiMessageResult<*> -> {
                            onFormChanged()
                        }

                        is ApiErrorResult -> {
                            showLoading(false)
                            getViewModel().clearExperienceFields()
                        }
                    }
                }
                return
            }

            2 -> {
                val value = p1 as Int?
                with(activity) {
                    // The text is rewritten only when it differs from the field, so echoing the
                    // user's own typing doesn't reset the cursor. Zero or a negative amount leaves
                    // the field empty.
                    val intValue = if (value == null) 0 else value.toInt()
                    val newText = value.toString()
                    val editText = (getBinding().expSalary as TextInputEditText)
                    if (editText.text.toString() != newText) {
                        val selection = editText.selectionEnd
                        editText.setText(if (intValue > 0) newText else "")
                        // The old cursor end is clamped to the new text length. For example, a
                        // cursor at 5 with new text "1200" moves to 4.
                        val newSelection = min(selection, newText.length)
                        editText.setSelection(newSelection)
                    }
                }
                return
            }

            3 -> {
                // This branch parses typed salary text into salaryAmount. The other direction,
                // writing salaryAmount into the field, is the branch above.
                val text = p1 as String
                with(activity) {
                    try {
                        (getBinding().expSalaryLayout as TextInputLayout).error = null
                        val value = text.toInt()
                        val oldValue = getViewModel().salaryAmount.value
                        // The value is written only when it changed, which avoids a redundant
                        // notification that would bounce back to the field.
                        if (oldValue == null || value != oldValue) {
                            getViewModel().salaryAmount.value = value
                        }
                    } catch (exc: NumberFormatException) {
                        // Empty, non-numeric or out-of-range text is stored as 0. For example, "",
                        // "12x" and "99999999999" all become 0.
                        val oldValue = getViewModel().salaryAmount.value
                        val newValue = 0
                        if (oldValue == null || newValue != oldValue) {
                            getViewModel().salaryAmount.value = newValue
                        }
                    }
                }
                return
            }

            4 -> {
                val companyName = p1 as String?
                with(activity) {
                    // A change to the company name only marks the form as changed.
                    onFormChanged()
                }
            }


            5 -> {
                // A null value leaves the box unchecked.
                val isPresent = p1 as Boolean?
                with(activity) {
                    (getBinding().expOptionCheckBox as CheckBox).isChecked = isPresent == true
                }
                return
            }

            6 -> {
                val txt = p1 as String?
                with(activity) {
                    (getBinding().expDescription as TextInputEditText).error = null
                    (getBinding().expDescription as TextInputEditText).setText(txt ?: "")
                }
                return
            }

            7 -> {
                val text = p1 as String
                with(activity) {
                    // The lookup runs only when the text differs from the stored company, and off
                    // the main thread. The second argument is 0 here and 1 in the title branch.
                    val oldValue = getViewModel().companyValue.value
                    if (text != oldValue) {
                        getViewModel().viewModelScope.launch(Dispatchers.IO) { getViewModel().getWorth(text, 0) }
                    }
                }
                return
            }

            8 -> {
                // The loader shows while the request is pending. On error the message is shown and
                // the experience fields are reset.
                val response = p1 as ApiResponse?
                with(activity) {
                    when (response) {
                        is EmptyApiResult -> showLoading(true)
                        is ApiMessageResult<*> -> showLoading(false)
                        is ApiErrorResult -> {
                            showLoading(false)
                            showApiError(response)
                            getViewModel().clearExperienceFields()
                        }
                    }
                }
                return
            }

            9 -> {
                val response = p1 as ApiResponse?
                with(activity) {
                    // The loader shows only for EmptyApiResult. Any other response, including
                    // null, hides it.
                    if (response is EmptyApiResult) showLoading(true) else showLoading(false)
                    when (response) {
                        is ApiMessageResult<*> -> {
                            toast(getString(R.string.msg_succes))
                            finishWithSuccess()
                        }

                        is ApiErrorResult -> {
                            //Set errors
                            val orderedItems = response.items
                            val error = response.error
                            if (orderedItems != null) {

                                // Each reported field key gets its own localized message. Every
                                // unrecognised key triggers the generic error once.
                                orderedItems.forEach {
                                    when {
                                        it == "company" -> getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.msg_employer_name).let { error -> (getBinding().expEmployerName as MaterialAutoCompleteTextView).displayError(error) }
                                        it == "title" -> getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.msg_error_occupied_job).let { error -> (getBinding().expTitle as MaterialAutoCompleteTextView).displayError(error) }
                                        it == "start" -> {
                                            val warning =
                                                getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.msg_error_period_wrong)
                                            // The period error is shown only when a non-blank
                                            // localized message exists.
                                            if (!warning.isNullOrBlank()) {
                                                getBinding().expPeriodError.apply {
                                                    this.text = warning
                                                    visibility = View.VISIBLE
                                                }
                                            }
                                        }

                                        else -> showGenericError()
                                    }
                                }
                            } else {
                                // The toast appears only for an error not tied to a field path, so
                                // field errors are not shown twice.
                                if (error?.firstErrorPath == null) {
                                    val firstErrorText: String? = error?.firstErrorMessage
                                    if (!firstErrorText.isNullOrBlank()) {
                                        Toast.makeText(this, firstErrorText, Toast.LENGTH_SHORT).show()
                                    }
                                }

                                (getBinding().expTitle as MaterialAutoCompleteTextView).displayError(error?.getErrorMessageWithPath("title"))
                                (getBinding().expEmployerName as MaterialAutoCompleteTextView).displayError(error?.getErrorMessageWithPath("company"))
                                (getBinding().expLocation as MaterialAutoCompleteTextView).displayError(error?.getErrorMessageWithPath("location"))
                                (getBinding().expSalaryLayout as TextInputLayout).error = error?.getErrorMessageWithPath("salary")
                                // The period error is only ever shown here, never hidden. A
                                // previous message stays until the end-date branch resets it.
                                val warning: String? = error?.getErrorMessageWithPath("start")
                                if (!warning.isNullOrBlank()) {
                                    getBinding().expPeriodError.apply {
                                        text = warning
                                        visibility = View.VISIBLE
                                    }
                                }
                                (getBinding().expRatingErrorLayout as ErrorHelperLayout).showErrorView(error?.getErrorMessageWithPath("rating"))
                            }
                        }
                    }
                }
                return
            }

            10 -> {
                val response = p1 as ApiResponse?
                with(activity) {
                    when (response) {
                        is EmptyApiResult -> showLoading(true)
                        is ApiMessageResult<*> -> {
                            showLoading(false)
                            finishWithSuccess()
                        }

                        is ApiErrorResult -> {
                            showLoading(false)
                            showApiError(response)
                        }
                    }
                }
                return
            }

            11 -> {
                val title = p1 as String?
                with(activity) {
                    (getBinding().expTitle as MaterialAutoCompleteTextView).setText(title, false)
                    (getBinding().expTitle as MaterialAutoCompleteTextView).setSelection(title?.length ?: 0)
                    // A pending validation error for this field stays visible after the text is
                    // set.
                    if (!getViewModel().validationErrors.contains("title")) {
                        (getBinding().expTitle as MaterialAutoCompleteTextView).clearError()
                    }
                }
                return
            }

            12 -> {
                val text = p1 as String
                with(activity) {
                    val oldValue = getViewModel().titleValue.value
                    if (text != oldValue) {
                        getViewModel().viewModelScope.launch(Dispatchers.IO) { getViewModel().getWorth(text, 1) }
                    }
                }
                return
            }

            13 -> {
                val response = p1 as ApiResponse?
                with(activity) {
                    when (response) {
                        is EmptyApiResult -> {
                        }

                        is ApiMessageResult<*> -> {
                            // Suggestions replace the previous list. An empty result keeps the
                            // typed text as the title with an empty occupation.
                            titleSuggestionsAdapter.clear()
                            (response.data as ArrayList<String>?)?.apply {
                                when {
                                    this.isNotEmpty() -> titleSuggestionsAdapter.addAll(this)
                                    else -> getViewModel().setTitleAndOccupation((getBinding().expTitle as MaterialAutoCompleteTextView).text.toString(), "")
                                }
                            }
                            (getBinding().expTitle as MaterialAutoCompleteTextView).apply {
                                // Showing the dropdown popup needs the view to be attached to a
                                // window.
                                if (isAttachedToWindow) {
                                    // The adapter is detached and reattached so the dropdown
                                    // rebuilds from the refreshed list.
                                    setAdapter(null)
                                    setAdapter(titleSuggestionsAdapter)
                                    showDropDown()
                                }
                            }
                        }

                        is ApiErrorResult -> (getBinding().expTitle as MaterialAutoCompleteTextView).apply {
                            // On error the suggestions popup is closed, and only while the view is
                            // attached.
                            if (isAttachedToWindow) {
                                setAdapter(null)
                                dismissDropDown()
                            }
                        }
                    }
                }
                return
            }

            14 -> {
                val txt = p1 as String?
                with(activity) {
                    (getBinding().expEmployerName as MaterialAutoCompleteTextView).setText(txt, false)
                    (getBinding().expEmployerName as MaterialAutoCompleteTextView).setSelection(txt?.length ?: 0)
                    // A pending company validation error is kept.
                    if (!getViewModel().validationErrors.contains("company")) {
                        (getBinding().expEmployerName as MaterialAutoCompleteTextView).clearError()
                    }
                }
                return
            }


            15 -> {
                // The prediction list must not be null. An empty list clears the adapter and still
                // shows the dropdown.
                val predictions = p1 as List<AutocompletePrediction>
                with(activity) {
                    placesAutoCompleteAdapter.clear()
                    if (!predictions.isEmpty()) {
                        placesAutoCompleteAdapter.addAll(predictions)
                    }
                    (getBinding().expLocation as MaterialAutoCompleteTextView).apply {
                        if (isAttachedToWindow) {
                            setAdapter(null)
                            setAdapter(placesAutoCompleteAdapter)
                            showDropDown()
                        }
                    }
                }
                return
            }

            16 -> {
                val response = p1 as ApiResponse?
                with(activity) {
                    when (response) {
                        is EmptyApiResult -> {
                        }

                        is ApiMessageResult<*> -> {
                            // Suggestions replace the previous list. An empty result stores the
                            // typed text as the company name.
                            employerNameSuggestionsAdapter.clear()
                            (response.data as ArrayList<String>?)?.apply {
                                when {
                                    this.isNotEmpty() -> employerNameSuggestionsAdapter.addAll(this)
                                    else -> getViewModel().setCompanyName((getBinding().expEmployerName as MaterialAutoCompleteTextView).text.toString())
                                }
                            }
                            (getBinding().expEmployerName as MaterialAutoCompleteTextView).apply {
                                if (isAttachedToWindow) {
                                    setAdapter(null)
                                    setAdapter(employerNameSuggestionsAdapter)
                                    showDropDown()
                                }
                            }
                        }

                        is ApiErrorResult -> (getBinding().expEmployerName as MaterialAutoCompleteTextView).apply {
                            if (isAttachedToWindow) {
                                setAdapter(null)
                                dismissDropDown()
                            }
                        }
                    }
                }
                return
            }

            17 -> {
                val currentText = p1 as String?
                with(activity) {
                    (getBinding().expLocation as MaterialAutoCompleteTextView).setText(currentText, false)
                    (getBinding().expLocation as MaterialAutoCompleteTextView).setSelection(currentText?.length ?: 0)
                    // A pending location validation error is kept.
                    if (!getViewModel().validationErrors.contains("location")) {
                        (getBinding().expLocation as MaterialAutoCompleteTextView).clearError()
                    }
                }
                return
            }

            18 -> {
                val text = p1 as String
                with(activity) {
                    // Predictions are delivered to the type 15 branch, which fills the location
                    // dropdown.
                    PlacesAutocompleteHelper.getPlacesAutoComplete(
                        placesClient,
                        PlacesSearchType.CITY,
                        text,
                        ExperienceObserver(activity, 15)
                    )
                }
                return
            }

            19 -> {
                val startDate = p1 as String?
                with(activity) {
                    (getBinding().expStartDate as SelectedOptionsBinding).apply {
                        // Labels use the API language rather than the device locale. A null date
                        // shows the localized "select" prompt.
                        optionsView.setText(activity.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.cv_from))
                        selectDatePickerView.text = startDate
                            ?: activity.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.select)
                    }
                }
                return
            }

            else -> {
                // This default branch handles the end date, so every type above 19 lands here.
                val endDate = p1 as String?
                with(activity) {
                    (getBinding().expEndDate as SelectedOptionsBinding).apply {
                        optionsView.setText(activity.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.cv_to))
                        selectDatePickerView.text = endDate
                            ?: activity.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.select)

                        // An existing experience (id above 0) with an open end date switches to
                        // current-job mode.
                        if (getViewModel().hasOpenEndDate() && getViewModel().experienceId > 0) {
                            (getBinding().expCurrentJobCheckBox as AppCompatCheckBox).isChecked = true
                            setCurrentJobMode(true)
                        }
                    }
                    // Unless a start validation error is pending, the period error is hidden but
                    // keeps its space (INVISIBLE). Its text is reset to the default message.
                    if (!getViewModel().validationErrors.contains("start")) {
                        getBinding().expPeriodError.apply {
                            text = this@with.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.msg_error_period_wrong)
                            visibility = View.INVISIBLE
                        }
                    }
                }
                return
            }
        }
    }
}

/*
 * Routes each observed value or API response of the experience editing screen through one callable
 * object, and the constructor's type number picks which branch runs. Each branch casts its
 * argument to the type it expects, reads state from the activity's viewModel and writes to the
 * activity's binding, so one instance serves a single stream. Value branches push viewModel state
 * into widgets, text branches push user input back into the viewModel, and response branches
 * toggle loading, show errors or close the screen. Type 18 builds a type 15 instance as the
 * callback for place predictions, so those two branches work as a pair.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.view.View
import android.widget.Toast

import androidx.lifecycle.viewModelScope

import ro.cyvivan.app.entity.Place

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R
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

/**
 * Shared observer for [ExperienceActivity]; [type] selects which value or response it handles.
 */
class ExperienceObserver(
    val activity: ExperienceActivity,
    val type: Int
) : Function1<Any?, Unit> {

    /**
     * Any type outside 0 to 19 reaches the final end-date branch. A value of the wrong runtime
     * type makes the cast throw out of invoke, and types 3, 7, 12 and 18 also require a non-null
     * String.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val value = p1 as Int?
                with(activity) {
                    val ratingBar = binding.expRating
                    // A null rating leaves the bar at zero stars.
                    ratingBar.rating = value?.toFloat() ?: 0f
                }
                return
            }

            1 -> {
                // A null response, or a subclass with no branch here, does nothing.
                val response = p1 as ApiResponse<*>?
                with(activity) {
                    when (response) {
                        is EmptyApiResult -> {
                        }

                        is ApiMessageResult -> {
                            onFormChanged()
                        }

                        is ApiErrorResult -> {
                            // On failure this branch calls clearExperienceFields without showing
                            // the error, unlike type 8, which also calls showApiError.
                            showLoading(false)
                            viewModel.clearExperienceFields()
                        }
                    }
                }
                return
            }

            2 -> {
                val value = p1 as Int?
                with(activity) {
                    // Null, zero and negative amounts render as an empty field; for example 0
                    // gives "" while 1500 gives "1500".
                    val intValue = if (value == null) 0 else value.toInt()
                    val newText = value.toString()
                    val editText = binding.expSalary
                    val shownText = if (intValue > 0) newText else ""
                    // Skipping identical text avoids moving the caret mid-typing and avoids firing
                    // another text change for the same content.
                    if (editText.text.toString() != shownText) {
                        val selection = editText.selectionEnd
                        editText.setText(shownText)
                        // The old caret is clamped to the new length; for example a caret at 1 in
                        // "0" becomes 0 once the text is cleared.
                        val newSelection = min(selection, shownText.length)
                        editText.setSelection(newSelection)
                    }
                }
                return
            }

            3 -> {
                val text = p1 as String
                with(activity) {
                    try {
                        binding.expSalaryLayout.error = null
                        // The layout error is cleared first, so any edit, valid or not, removes a
                        // shown salary error. toInt throws on blank text, non-digit text or text
                        // beyond the Int range, such as "99999999999".
                        val value = text.toInt()
                        val oldValue = viewModel.salaryAmount.value
                        // salaryAmount is assigned only when the number changes, so its observers
                        // do not fire again for the same value.
                        if (oldValue == null || value != oldValue) {
                            viewModel.salaryAmount.value = value
                        }
                    } catch (exc: NumberFormatException) {
                        val oldValue = viewModel.salaryAmount.value
                        val newValue = 0
                        if (oldValue == null || newValue != oldValue) {
                            viewModel.salaryAmount.value = newValue
                        }
                    }
                }
                return
            }

            4 -> {
                val companyName = p1 as String?
                with(activity) {
                    // Every company name emission, null included, calls onFormChanged.
                    onFormChanged()
                }
            }


            5 -> {
                val isPresent = p1 as Boolean?
                with(activity) {
                    // Only an explicit true checks the box; null or false unchecks it.
                    binding.expOptionCheckBox.isChecked = isPresent == true
                }
                return
            }

            6 -> {
                val txt = p1 as String?
                with(activity) {
                    // The description error is cleared before the text is replaced, and null
                    // becomes an empty string.
                    binding.expDescription.error = null
                    binding.expDescription.setText(txt ?: "")
                }
                return
            }

            7 -> {
                val text = p1 as String
                with(activity) {
                    val oldValue = viewModel.companyValue.value
                    // getWorth runs with 0 on the IO dispatcher in the viewModel's scope, and only
                    // when the text differs from companyValue. Echoing the stored value back
                    // therefore starts no call.
                    if (text != oldValue) {
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.getWorth(text, 0) }
                    }
                }
                return
            }

            8 -> {
                // Loading follows the request. EmptyApiResult shows the spinner and a message
                // hides it. An error hides it, passes the error to showApiError and calls
                // clearExperienceFields.
                val response = p1 as ApiResponse<*>?
                with(activity) {
                    when (response) {
                        is EmptyApiResult -> showLoading(true)
                        is ApiMessageResult -> showLoading(false)
                        is ApiErrorResult -> {
                            showLoading(false)
                            showApiError(response)
                            viewModel.clearExperienceFields()
                        }
                    }
                }
                return
            }

            9 -> {
                val response = p1 as ApiResponse<*>?
                with(activity) {
                    // EmptyApiResult shows the spinner; any other value, null included, hides it
                    // before the outcome is handled.
                    if (response is EmptyApiResult) showLoading(true) else showLoading(false)
                    when (response) {
                        is ApiMessageResult -> {
                            // Success shows a localized toast, then closes the screen through
                            // finishWithSuccess.
                            toast(getString(R.string.msg_succes))
                            finishWithSuccess()
                        }

                        is ApiErrorResult -> {
                            //Set errors
                            val orderedItems = response.items
                            val error = response.error
                            // When the error carries a list of item keys, each key maps to a fixed
                            // field message in the language JobsApiClient reports. Otherwise each
                            // field's message is read from the error object by path.
                            if (orderedItems != null) {

                                orderedItems.forEach {
                                    // Keys other than company, title and start each call
                                    // showGenericError, so two unknown keys call it twice.
                                    when {
                                        it == "company" -> getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.msg_employer_name).let { error -> binding.expEmployerName.displayError(error) }
                                        it == "title" -> getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.msg_error_occupied_job).let { error -> binding.expTitle.displayError(error) }
                                        it == "start" -> {
                                            val warning =
                                                getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.msg_error_period_wrong)
                                            // The period message is shown only when the localized
                                            // string is not blank; a blank string leaves
                                            // expPeriodError as it was.
                                            if (!warning.isNullOrBlank()) {
                                                binding.expPeriodError.apply {
                                                    this.text = warning
                                                    visibility = View.VISIBLE
                                                }
                                            }
                                        }

                                        else -> showGenericError()
                                    }
                                }
                            } else {
                                // A toast is shown only when the error has no field path to attach
                                // to, and only if its first message is not blank.
                                if (error?.getFirstErrorPath() == null) {
                                    val firstErrorText: String? = error?.firstErrorMessage
                                    if (!firstErrorText.isNullOrBlank()) {
                                        Toast.makeText(this, firstErrorText, Toast.LENGTH_SHORT).show()
                                    }
                                }

                                // Each field gets the message for its own path, so a field with no
                                // message receives null from the lookup.
                                binding.expTitle.displayError(error?.getErrorMessageWithPath("title"))
                                binding.expEmployerName.displayError(error?.getErrorMessageWithPath("company"))
                                binding.expLocation.displayError(error?.getErrorMessageWithPath("location"))
                                binding.expSalaryLayout.error = error?.getErrorMessageWithPath("salary")
                                val warning: String? = error?.getErrorMessageWithPath("start")
                                // Unlike the other fields, the period warning is written only when
                                // present and is not hidden here; the end-date branch hides it.
                                if (!warning.isNullOrBlank()) {
                                    binding.expPeriodError.apply {
                                        text = warning
                                        visibility = View.VISIBLE
                                    }
                                }
                                binding.expRatingErrorLayout.showErrorView(error?.getErrorMessageWithPath("rating"))
                            }
                        }
                    }
                }
                return
            }

            // Mirrors type 8, but on success it closes the screen and on failure it does not call
            // clearExperienceFields.
            10 -> {
                val response = p1 as ApiResponse<*>?
                with(activity) {
                    when (response) {
                        is EmptyApiResult -> showLoading(true)
                        is ApiMessageResult -> {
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
                    // Passing false to setText stops the dropdown from filtering on a programmatic
                    // update. The caret then moves to the end, or to 0 for a null title.
                    binding.expTitle.setText(title, false)
                    binding.expTitle.setSelection(title?.length ?: 0)
                    // A title entry in validationErrors keeps its error visible through the
                    // refresh; otherwise the field error is cleared.
                    if (!viewModel.validationErrors.contains("title")) {
                        binding.expTitle.clearError()
                    }
                }
                return
            }

            12 -> {
                val text = p1 as String
                with(activity) {
                    val oldValue = viewModel.titleValue.value
                    if (text != oldValue) {
                        // Applies the same guard as type 7, comparing against titleValue and
                        // passing 1 to getWorth.
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.getWorth(text, 1) }
                    }
                }
                return
            }

            13 -> {
                val response = p1 as ApiResponse<*>?
                with(activity) {
                    when (response) {
                        is EmptyApiResult -> {
                        }

                        is ApiMessageResult -> {
                            // Old suggestions are dropped first. A null data list adds nothing and
                            // skips the fallback below.
                            titleSuggestionsAdapter.clear()
                            (response.data as ArrayList<String>?)?.apply {
                                when {
                                    // With an empty list, the typed text is kept through
                                    // setTitleAndOccupation with an empty occupation.
                                    this.isNotEmpty() -> titleSuggestionsAdapter.addAll(this)
                                    else -> viewModel.setTitleAndOccupation(binding.expTitle.text.toString(), "")
                                }
                            }
                            binding.expTitle.apply {
                                if (isAttachedToWindow) {
                                    // Removing and resetting the adapter rebinds the dropdown to
                                    // the refreshed list. The popup is touched only while the view
                                    // is attached to a window.
                                    setAdapter(null)
                                    setAdapter(titleSuggestionsAdapter)
                                    showDropDown()
                                }
                            }
                        }

                        is ApiErrorResult -> binding.expTitle.apply {
                            // On error the adapter is detached and any open dropdown is closed.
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
                    // Follows the same rules as type 11 for the employer field, keyed on
                    // "company".
                    binding.expEmployerName.setText(txt, false)
                    binding.expEmployerName.setSelection(txt?.length ?: 0)
                    if (!viewModel.validationErrors.contains("company")) {
                        binding.expEmployerName.clearError()
                    }
                }
                return
            }


            15 -> {
                // Filled by the callback built in type 18. An empty list leaves the adapter empty,
                // yet showDropDown is still called when the view is attached.
                val predictions = p1 as List<Place>
                with(activity) {
                    placesAutoCompleteAdapter.clear()
                    if (!predictions.isEmpty()) {
                        placesAutoCompleteAdapter.addAll(predictions)
                    }
                    binding.expLocation.apply {
                        if (isAttachedToWindow) {
                            setAdapter(null)
                            setAdapter(placesAutoCompleteAdapter)
                            showDropDown()
                        }
                    }
                }
                return
            }

            // Repeats type 13 for employer names, falling back to setCompanyName with the typed
            // text when the list is empty.
            16 -> {
                val response = p1 as ApiResponse<*>?
                with(activity) {
                    when (response) {
                        is EmptyApiResult -> {
                        }

                        is ApiMessageResult -> {
                            employerNameSuggestionsAdapter.clear()
                            (response.data as ArrayList<String>?)?.apply {
                                when {
                                    this.isNotEmpty() -> employerNameSuggestionsAdapter.addAll(this)
                                    else -> viewModel.setCompanyName(binding.expEmployerName.text.toString())
                                }
                            }
                            binding.expEmployerName.apply {
                                if (isAttachedToWindow) {
                                    setAdapter(null)
                                    setAdapter(employerNameSuggestionsAdapter)
                                    showDropDown()
                                }
                            }
                        }

                        is ApiErrorResult -> binding.expEmployerName.apply {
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
                    // Follows the same rules as type 11 for the location field, keyed on
                    // "location".
                    binding.expLocation.setText(currentText, false)
                    binding.expLocation.setSelection(currentText?.length ?: 0)
                    if (!viewModel.validationErrors.contains("location")) {
                        binding.expLocation.clearError()
                    }
                }
                return
            }

            18 -> {
                val text = p1 as String
                with(activity) {
                    // Each text starts a city search whose predictions come back to a new type 15
                    // observer on the same activity.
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
                    binding.expStartDate.apply {
                        optionsView.setText(activity.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.cv_from))
                        // A null date shows the localized select prompt instead of a value.
                        titleView.text = startDate
                            ?: activity.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.select)
                    }
                }
                return
            }

            else -> {
                val endDate = p1 as String?
                with(activity) {
                    binding.expEndDate.apply {
                        optionsView.setText(activity.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.cv_to))
                        titleView.text = endDate
                            ?: activity.getStringOnRequestedLanguage(JobsApiClient.instance.language, R.string.select)

                        // An open end date on an existing entry, meaning experienceId above 0,
                        // checks the current-job box and switches to current-job mode.
                        if (viewModel.hasOpenEndDate() && viewModel.experienceId > 0) {
                            binding.expCurrentJobCheckBox.isChecked = true
                            setCurrentJobMode(true)
                        }
                    }
                    // Without a start validation error, the period message is reset and hidden.
                    // INVISIBLE keeps its space reserved in the layout, unlike GONE.
                    if (!viewModel.validationErrors.contains("start")) {
                        binding.expPeriodError.apply {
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

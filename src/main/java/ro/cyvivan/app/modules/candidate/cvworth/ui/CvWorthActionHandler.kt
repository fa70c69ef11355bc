/*
 * Dispatches callbacks from the CV worth screen to view and view-model work, choosing the
 * behaviour by the integer id given at construction. Each branch of invoke casts the untyped
 * argument to the type it expects: an ApiResponse, a String, an Int or a list of Place. A caller
 * must therefore pair each id with matching values, or the cast throws. Branches fill the title
 * and place suggestion adapters, mirror field values into views, validate input and build a
 * SuggestedSalaryInput, react to load and save states, and launch view-model loaders on
 * Dispatchers.IO. The view model's missingFields list is shared across branches: validation adds
 * names to it, and other branches check it before clearing a field's error.
 */
package ro.cyvivan.app.modules.candidate.cvworth.ui

import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.viewModelScope

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.textfield.MaterialAutoCompleteTextView

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.extensions.clearError
import ro.cyvivan.app.components.extensions.displayError
import ro.cyvivan.app.components.extensions.getStringOnRequestedLanguage
import ro.cyvivan.app.components.extensions.hideSoftKeyboard
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.CvWorthLastResult
import ro.cyvivan.app.entity.openapi.SalaryWrite
import ro.cyvivan.app.entity.openapi.SuggestedSalaryInput
import ro.cyvivan.app.entity.openapi.SuggestedSalaryOutput
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.loadCvWorthData
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.loadPredictions
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.saveSalaryRange

/**
 * Implements (Any?) -> Unit so an instance can be passed wherever a one-argument callback is
 * expected; actionId stays fixed for the instance's lifetime and selects the branch on every call.
 */
class CvWorthActionHandler(
    private val activity: CvWorthActivity,
    private val actionId: Int
) : (Any?) -> Unit {

    /**
     * Any id outside 0 to 10 reaches the final else branch, which treats p1 as title text.
     */
    override fun invoke(p1: Any?) {
        when(this.actionId) {
            // Id 0 handles the state of the last saved result. A null argument matches no case and
            // does nothing.
            0 -> {
                // State of the last saved result
                val result: ApiResponse<*>? = (p1 as ApiResponse<*>?)

                when (result) {

                    is EmptyApiResult -> {
                        activity.showProgress(true)
                        return
                    }

                    is ApiMessageResult -> {
                        activity.showProgress(false)
                        // The reload runs only while activity.hasLoaded is false; afterwards a
                        // success only hides the progress indicator.
                        if (!activity.hasLoaded) {
                            val viewModel = activity.viewModel
                            // lastResult is reset to EmptyApiResult on the calling thread before
                            // loadCvWorthData is launched on the IO dispatcher, so this success is
                            // no longer the stored value.
                            viewModel.lastResult.value = EmptyApiResult()
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.loadCvWorthData()
                            }
                        }
                        return
                    }

                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        activity.showApiError(result)
                    }

                    else -> {}
                }
            }

            // Id 1 receives the title suggestion response.
            1 -> {
                val result: ApiResponse<*>? = (p1 as ApiResponse<*>?)

                when (result) {

                    is ApiMessageResult -> {
                        // Update title suggestions
                        val dropdown: MaterialAutoCompleteTextView = activity.binding.expTitle
                        activity.titleSuggestionsAdapter.clear()
                        // Unchecked cast of the response data; a null or empty list leaves the
                        // adapter cleared, so no suggestions remain.
                        val suggestions = result.data as ArrayList<String>?

                        if (!suggestions.isNullOrEmpty()) {
                            activity.titleSuggestionsAdapter.addAll(suggestions)
                        }

                        // Refresh title suggestions
                        if (dropdown.isAttachedToWindow) {
                            dropdown.setAdapter(null)
                            dropdown.setAdapter(activity.titleSuggestionsAdapter)
                            dropdown.showDropDown()
                        }
                    }

                    is ApiErrorResult -> {
                        // Close title suggestions
                        val dropdown: MaterialAutoCompleteTextView = activity.binding.expTitle

                        // On error the popup is only dismissed and the adapter is detached; its
                        // contents are left as they were.
                        if (dropdown.isAttachedToWindow) {
                            dropdown.setAdapter(null)
                            dropdown.dismissDropDown()
                        }
                    }

                    else -> {}
                }
            }

            // Id 2 receives a location string to place into the location field.
            2 -> {
                val result: String? = p1 as String?

                // Fill in the location only while the field is still empty
                val locationView: MaterialAutoCompleteTextView = activity.binding.expLocation

                // Typed text is never overwritten. setText with false does not start filtering, so
                // no new suggestion request follows. A null result puts the cursor at 0.
                if (locationView.text.toString().isEmpty()) {
                    locationView.setText(result, false)
                    locationView.setSelection(result?.length ?: 0)

                    locationView.hideSoftKeyboard()
                }

                // While "location" is still listed as missing, the error from the last validation
                // stays visible.
                if (!activity.viewModel.missingFields.contains("location"))
                    activity.binding.expLocation.clearError()
            }

            // Id 3 takes a non-null search query; a null argument makes the cast throw.
            3 -> {
                val result: String = p1 as String

                // Starts a city search and hands the results to a fresh handler with id 4.
                PlacesAutocompleteHelper.getPlacesAutoComplete(
                    activity.placesClient,
                    PlacesSearchType.CITY,
                    result,
                    CvWorthActionHandler(activity, 4)
                )
            }

            // Id 4 receives the place list for the location dropdown.
            4 -> {
                // Update location suggestions
                val result: List<Place> = p1 as List<Place>
                activity.placesAutoCompleteAdapter.clear()

                // An empty list leaves the adapter cleared.
                result.let {
                    if (result.isNotEmpty())
                        activity.placesAutoCompleteAdapter.addAll(result)
                }

                // Refresh location suggestions
                val dropdown: MaterialAutoCompleteTextView = activity.binding.expLocation

                if (dropdown.isAttachedToWindow) {
                    dropdown.setAdapter(null)
                    dropdown.setAdapter(activity.placesAutoCompleteAdapter)
                    dropdown.showDropDown()
                }
            }

            // Id 5 mirrors the salary value into the amount field. A null or non-positive value
            // shows an empty field, so 1200 shows "1200" and 0 shows "".
            5 -> {
                // Set updated amount to the salary view

                val value: Int? = p1 as Int?
                val result: Int = value ?: 0
                // For a null value this is the text "null", and its length is still used as the
                // cursor bound below.
                val data: String = value.toString()

                // Read before setText, because replacing the text moves the cursor.
                val cursorPosition: Int = activity.binding.expSalaryAmount.selectionEnd

                // setText, and any text listener it fires, runs only when the shown text would
                // actually change. This keeps a value that came from the field itself from being
                // written back.
                if (activity.binding.expSalaryAmount.text.toString() != (if (result > 0) data else "")) {
                    activity.binding.expSalaryAmount.setText(
                        if (result > 0) data else ""
                    )

                    // Keep the cursor in the same position
                    try {
                        // Clamped to the new length: a cursor at 4 in "1200" becomes 3 in "120".
                        // When the value is 0, the text is "" but data is "0", so a cursor of 1 is
                        // out of range; that call throws and is ignored.
                        activity.binding.expSalaryAmount.setSelection(min(cursorPosition, data.length))
                    } catch (exception: Exception) {
                        // An invalid selection is ignored
                    }
                }

                // As with location, a missing-field error is kept until validation stops listing
                // "salary".
                if (!activity.viewModel.missingFields.contains("salary"))
                    activity.binding.expSalaryAmount.clearError()
            }

            // Id 6 parses the typed salary text. Empty, non-numeric or out-of-Int-range text such
            // as "", "12a" or "99999999999" stores 0.
            6 -> {
                val data: String = p1 as String
                try {
                    activity.viewModel.setSalary(Integer.parseInt(data))
                } catch (exception: NumberFormatException) {
                    activity.viewModel.setSalary(0)
                }
            }

            // Id 7 validates the form and either stores or sends the request.
            7 -> {

                activity.viewModel.run {
                    val salaryValue: Int? = salary.value
                    val locationValue: String? = location.value
                    val result = savedSalaryResult

                    // Check that all required fields are here
                    val validTitle: Boolean = !title.value.isNullOrBlank()
                    if (!validTitle) {
                        if (!missingFields.contains("title")) {
                            missingFields.add("title")
                        }
                    }

                    val validLocation: Boolean = !locationValue.isNullOrBlank()
                    if (!validLocation) {
                        if (!missingFields.contains("location")) {
                            missingFields.add("location")
                        }
                    }

                    // A null salary counts as 0. A value of 349 fails and 350 passes.
                    val validSalary: Boolean = (salaryValue ?: 0) >= 350
                    if (!validSalary) {
                        if (!missingFields.contains("salary")) {
                            missingFields.add("salary")
                        }
                    }

                    // The error carries the missingFields list itself as its items, so id 9 can
                    // mark each field.
                    if (!(validTitle && validLocation && validSalary)) {
                        result.postValue(
                            ApiErrorResult(null, null, null, missingFields)
                        )
                    }

                    // Building only runs when all three checks passed, which also makes the elvis
                    // defaults below unreachable for blank input.
                    if (validTitle && validLocation && validSalary) {
                        // Build the suggested salary request from the entered values
                        val requestData: SuggestedSalaryInput = SuggestedSalaryInput()
                        // The amount is always sent in "EUR" with the flag set to true.
                        requestData.experienceWrite.salary.data = SalaryWrite(
                            salaryValue ?: 0,
                            "EUR",
                            true
                        )
                        requestData.experienceWrite.title = title.value ?: ""
                        requestData.experienceWrite.predictedGroup = predictedGroup.value
                        requestData.experienceWrite.location = locationValue ?: ""
                        // salaryDirty is passed through as the experienceSave flag.
                        requestData.experienceSave = salaryDirty

                        // Guests keep the request locally, signed-in users send it
                        if (!AuthManager.get().isAuthenticated) {
                            val dataSerialized: String = ObjectMapper().writeValueAsString(requestData)
                            AppStorage.set("CV_WORTH_SAVED_DATA", dataSerialized)
                            result.postValue(ApiMessageResult())
                        } else {
                            // Signed-in users first get the result set to the loading state on the
                            // calling thread, and only then is saveSalaryRange launched on the IO
                            // dispatcher.
                            result.value = EmptyApiResult()
                            viewModelScope.launch(Dispatchers.IO) {
                                saveSalaryRange(requestData)
                            }
                        }
                    }
                }
            }

            // Id 8 handles the state of loading the last result; success opens the stats screen
            // with cv_worth_from_saving set to false.
            8 -> {
                val result: ApiResponse<*>? = (p1 as ApiResponse<*>?)

                when (result) {

                    is EmptyApiResult -> {
                        activity.showProgress(true)
                        return
                    }

                    is ApiMessageResult -> {
                        activity.showProgress(false)
                        val data: CvWorthLastResult? = result.data as CvWorthLastResult?

                        data?.let {
                            // Launch stats view
                            val input: SuggestedSalaryInput? = it.input
                            val output: SuggestedSalaryOutput? = it.output

                            val intent: Intent = Intent(activity, CvWorthStatsActivity::class.java)
                            intent.putExtra("cv_worth_input_stats", input)
                            intent.putExtra("cv_worth_output_stats", output)
                            intent.putExtra("cv_worth_from_saving", false)

                            activity.startActivity(intent)
                        }
                    }

                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        activity.showApiError(result)
                    }

                    else -> {}
                }
            }

            // Id 9 handles the state of the save started by id 7.
            9 -> {
                val result: ApiResponse<*>? = (p1 as ApiResponse<*>?)

                when (result) {

                    is EmptyApiResult -> {
                        activity.showProgress(true)
                        return
                    }

                    is ApiMessageResult -> {
                        activity.showProgress(false)

                        // The guest path in id 7 posts a success with no data. Here that success
                        // sends the user to AuthActivity and finishes this screen before any data
                        // is read.
                        if (!activity.authManager.isAuthenticated) {
                            activity.startActivity(Intent(activity, AuthActivity::class.java))
                            activity.finish()
                            return
                        }

                        val data: CvWorthLastResult? = result.data as CvWorthLastResult?

                        data?.let {
                            // Launch stats view
                            val input = it.input
                            val output = it.output

                            val intent = Intent(activity, CvWorthStatsActivity::class.java)
                            intent.putExtra("cv_worth_input_stats", input)
                            intent.putExtra("cv_worth_output_stats", output)
                            // Unlike id 8, this marks the stats screen as opened right after
                            // saving.
                            intent.putExtra("cv_worth_from_saving", true)

                            activity.startActivity(intent)
                        }
                    }

                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        val error: ApiErrorResult = result

                        // Each listed name marks its own field. For example, items ["title",
                        // "salary"] set an error on the title field and show the salary message
                        // through showError. Every unknown name calls showGenericError, once per
                        // name.
                        if (error.items != null) {
                            error.items?.forEach {
                                when(it) {

                                 "title" -> {
                                     val errorMessage: String = activity.getStringOnRequestedLanguage(
                                         JobsApiClient.instance.language,
                                         R.string.msg_error_occupied_job)
                                     activity.binding.expTitle.displayError(errorMessage)
                                 }

                                 "salary" -> {
                                     val errorMessage: String = activity.getStringOnRequestedLanguage(
                                         JobsApiClient.instance.language,
                                         R.string.error_message_invalid_salary)
                                     activity.showError(errorMessage)
                                 }

                                 "location" -> {
                                     val errorMessage: String = activity.getStringOnRequestedLanguage(
                                         JobsApiClient.instance.language,
                                         R.string.cv_filter_location_text)
                                     activity.binding.expLocation.displayError(errorMessage)
                                 }

                                 else -> {
                                     activity.showGenericError()
                                 }
                                }
                            }
                        } else {
                            // This is a generic error

                            // Display error message
                            error.error?.firstErrorMessage?.run {
                                // Only a non-blank first server message is toasted; the field
                                // errors below are set either way.
                                if (this.isNotBlank()) {
                                    Toast.makeText(activity, this, Toast.LENGTH_SHORT).show()
                                }
                            }

                            // A generic error marks both the title and location fields and repeats
                            // the same message at the bottom; the salary field is left untouched.
                            val errorMessage: String = activity.getString(R.string.msg_all_fields_mandatory)

                            // Display the error for the relevant fields
                            activity.binding.expTitle.displayError(errorMessage)
                            activity.binding.expLocation.displayError(errorMessage)

                            // Display the error at the bottom of the screen
                            activity.showError(activity.getString(R.string.msg_all_fields_mandatory))
                        }
                    }

                    else -> {}
                }
            }

            // Id 10 receives a chosen title. setText with false does not start filtering, so
            // picking a suggestion doesn't open a new list, and a null text puts the cursor at 0.
            10 -> {
                val text: String? = p1 as String?
                val dropdown: MaterialAutoCompleteTextView = activity.binding.expTitle

                dropdown.setText(text, false)
                dropdown.setSelection(text?.length ?: 0)

                // The title error is cleared only when validation no longer lists "title".
                if (!activity.viewModel.missingFields.contains("title"))
                    activity.binding.expTitle.clearError()
            }

            else -> {
                // Non-null cast of the typed title. Predictions load only when the text differs
                // from the stored title value, so repeating the same text triggers no request.
                val text: String = p1 as String
                if (text != activity.viewModel.title.value) {
                    activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        activity.viewModel.loadPredictions(text)
                    }
                }
            }
        }
    }
}

/*
 * Routes the events of one education step in the job-apply wizard through a single callback type:
 * each instance is fixed to one action id, and invoke casts its one argument to the type that
 * action expects. Text-change actions write into the activity's view model or start background
 * requests, and "received" actions push loaded data or request states back into the activity's
 * widgets. Submitting copies the location and description fields into the view model, validates,
 * and launches SaveStudyLambda on the IO dispatcher; the outcome comes back as
 * QUERY_RESULT_RECEIVED, which shows progress, field errors, or drops the "study" step and opens
 * the next one. The view model's errors set and live values, and the adapters held by the
 * activity, are shared across the branches.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import android.view.View
import android.widget.AdapterView
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.Place
import ro.cyvivan.components.network.api.JobsApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.internal.platform.ApplyWizardSteps
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.getStringOnRequestedLanguage
import ro.cyvivan.app.components.extensions.hideSoftKeyboard
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.filterable.SpecialisationTooltip
import ro.cyvivan.app.modules.candidate.jobApplyWizard.helper.JobApplyStepRouter
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SaveStudyLambda
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Callback shared by the listeners and observers of [JobApplyEducationActivity].
 *
 * The [invoke] method dispatches to the appropriate handler based on [actionId].
 */
class JobApplyEducationCallback(
    val activity: JobApplyEducationActivity,
    val actionId: Int
) : (Any?) -> Unit {
    /**
     * Action ids 0 to 14 each select one branch of invoke; an id outside this range falls to the
     * final else branch, which treats the argument as description text.
     */
    object Actions {
        const val SUBMIT_STUDY = 0
        const val GO_CONTINUE = 1
        const val INSTITUTION_TEXT_CHANGED = 2
        const val INSTITUTION_DATA_RECEIVED = 3
        const val STUDY_GENERAL_DATA_RECEIVED = 4
        const val STUDY_TYPE_DATA_RECEIVED = 5
        const val SPECIALISATION_TOOLTIP_RECEIVED = 6
        const val SPECIALISATION_TEXT_CHANGED = 7
        const val SPECIALISATION_SUGGESTIONS_RECEIVED = 8
        const val QUERY_RESULT_RECEIVED = 9
        const val LOCATION_TOOLTIP_RECEIVED = 10
        const val LOCATION_SUGGESTIONS_RECEIVED = 11
        const val LOCATION_TEXT_CHANGED = 12
        const val ADMISSION_DATE_CHANGED = 13
        const val GRADUATION_DATE_CHANGED = 14
    }

    /**
     * The type of p1 depends on actionId, and several branches cast it without a null check, so a
     * null or wrongly typed argument makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        when (actionId) {

            Actions.SUBMIT_STUDY -> { // SUBMIT clicked
                val viewModel = activity.viewModel
                // Within this callback, the location field's text reaches the view model only
                // here, because LOCATION_TEXT_CHANGED only fetches suggestions and never stores
                // the typed value.
                val location = activity.binding.etLocation.text.toString()
                // Example: a field holding "Iasi" with a stored null passes the test and stores
                // "Iasi"; a field equal to the stored value skips the write, so the live value is
                // not reassigned.
                if ((location.isNotBlank() && viewModel.location.value.isNullOrBlank()) ||
                    viewModel.location.value != location
                ) {
                    if (location != viewModel.location.value)
                        viewModel.location.value = location
                }

                // The description is copied only when it is non-blank, so a field cleared to blank
                // leaves the earlier stored value in place.
                val description = activity.binding.etDescription.text.toString()
                if (description.isNotBlank() && description != viewModel.description.value) {
                    if (description != viewModel.description.value)
                        viewModel.description.value = description
                }
                viewModel.validate()
                // Only the result of this validate call decides the save; on success,
                // validationResult is set to EmptyApiResult before the coroutine starts, so
                // observers see the loading state first.
                if (viewModel.validate()) {
                    viewModel.validationResult.value = EmptyApiResult()
                    // SaveStudyLambda runs on IO with 1 as its second argument, unlike the 0 used
                    // when study types are missing in STUDY_TYPE_DATA_RECEIVED.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = SaveStudyLambda(viewModel, 1) as suspend CoroutineScope.() -> Unit
                    )
                }
            }

            Actions.GO_CONTINUE -> {
                // Dropping "study" before calling stepsLeft keeps this step out of the list the
                // router resolves, and the same two calls follow a successful save.
                ApplyWizardSteps.dropStep("study")
                activity.openNextStep(JobApplyStepRouter.resolveStepActivity(ApplyWizardSteps.stepsLeft()))
            }

            Actions.INSTITUTION_TEXT_CHANGED -> {
                val text = p1 as String
                val vm = activity.viewModel
                // The equality guard skips repeated identical text, so the institution error is
                // cleared and the live value reassigned only when the text really changes.
                if (text != vm.institution.value) {
                    if (vm.errors.contains("institution"))
                        vm.errors.remove("institution")
                    vm.institution.value = text
                }
            }

            Actions.INSTITUTION_DATA_RECEIVED -> {
                val text = p1 as String?
                activity.binding.etInstitution.setText(text)
                // This puts the cursor at the end of the set text, or at 0 when the text is null.
                activity.binding.etInstitution.setSelection(text?.length ?: 0)
                // The inline error stays visible while the view model still records an institution
                // error.
                if (activity.viewModel.errors.contains("institution"))
                    return
                activity.binding.tilInstitution.error = null
            }

            Actions.STUDY_GENERAL_DATA_RECEIVED -> {
                // EmptyApiResult means loading and turns progress on; an ApiErrorResult only turns
                // progress off and leaves the spinner unchanged.
                when (val response = p1 as ApiResponse<*>?) {
                    is EmptyApiResult -> {
                        activity.showProgress(true)
                    }

                    is ApiMessageResult -> {
                        activity.showProgress(false)
                        // Null data becomes an empty list, and the count check below then skips
                        // inserting the hint.
                        val list = response.data as ArrayList<GeneralData>? ?: arrayListOf()
                        val studyTypesAdapter =
                            ArrayAdapter(
                                activity,
                                android.R.layout.simple_spinner_dropdown_item,
                                list
                            )

                        // Insert the hint item unless the list already starts with it
                        if (studyTypesAdapter.count != 0 &&
                            studyTypesAdapter.getItem(0)?.name != activity.getStringOnRequestedLanguage(
                                JobsApiClient.instance.language,
                                R.string.cv_select_study_level_text
                            )
                        ) {
                            // The hint gets an empty id and sits at position 0, which the
                            // selection listener below ignores.
                            studyTypesAdapter.insert(
                                GeneralData(
                                    "",
                                    activity.getStringOnRequestedLanguage(
                                        JobsApiClient.instance.language,
                                        R.string.cv_select_study_level_text
                                    )
                                ), 0
                            )
                        }
                        // The adapter is stored on the activity so that the listener and
                        // selectStudyType read the same instance.
                        activity.studyTypesAdapter = studyTypesAdapter

                        activity.binding.studyLevelSpinner.adapter = activity.studyTypesAdapter
                        // A picked study level (not the hint) becomes the form's study level and
                        // clears its error (editCv SpinnerSelectionListener's last kind, whose
                        // file waits in src/pending).
                        activity.binding.studyLevelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                if (position == 0) return
                                // A null item or id becomes "", and the error and live value
                                // change only when the id differs from the stored level.
                                val selectedStudy = activity.studyTypesAdapter.getItem(position)?.id.orEmpty()
                                if (selectedStudy != activity.viewModel.studyLevel.value) {
                                    activity.viewModel.errors.remove("studyLevel")
                                    activity.viewModel.studyLevel.value = selectedStudy
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                        }

                        // After a new adapter is set, the level already stored in the view model
                        // is selected again.
                        activity.selectStudyType(activity.viewModel.studyLevel.value)
                    }

                    is ApiErrorResult -> {
                        activity.showProgress(false)
                    }
                }
            }

            Actions.STUDY_TYPE_DATA_RECEIVED -> {
                // When the activity has no study types yet, the passed level is not used:
                // studyResult is marked loading and SaveStudyLambda runs with 0 in viewModelScope
                // without an explicit dispatcher.
                val studyLevel = p1 as String?
                if (!activity.hasStudyTypes()) {
                    val viewModel = activity.viewModel
                    viewModel.studyResult.value = EmptyApiResult()
                    viewModel.viewModelScope.launch(block = SaveStudyLambda(viewModel, 0) as suspend CoroutineScope.() -> Unit)
                } else activity.selectStudyType(studyLevel)
            }

            Actions.SPECIALISATION_TOOLTIP_RECEIVED -> {
                // Passing false to setText turns off filtering, so writing the chosen tooltip does
                // not open the suggestion dropdown; a null tooltip empties the field and puts the
                // cursor at 0.
                val tooltip = p1 as SpecialisationTooltip?
                activity.binding.etSpecialization.setText(tooltip?.text, false)
                (activity.binding.etSpecialization as AutoCompleteTextView).setSelection(
                    tooltip?.text?.length ?: 0
                )
            }

            Actions.SPECIALISATION_TEXT_CHANGED -> {
                val newValue = p1 as String
                val vm = activity.viewModel

                // Comparing with the stored specialization's text avoids a new request when the
                // field is filled from the chosen tooltip.
                if (newValue != vm.specialization.value?.text) {
                    // The loading state is set on the calling thread with value, while the IO
                    // coroutine can only use postValue.
                    vm.query.value = EmptyApiResult()
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        try {
                            // Any exception from the request posts ApiErrorResult, so the observer
                            // leaves the loading state instead of waiting.
                            ResponseHandler(JobsApiClient.instance.getApi().getStudySpecializationAutocomplete(newValue)) { vm.query.postValue(it) }
                        } catch (e: Exception) {
                            vm.query.postValue(ApiErrorResult())
                        }
                    }
                }
            }

            Actions.SPECIALISATION_SUGGESTIONS_RECEIVED -> {
                // A null response returns at once, and EmptyApiResult changes nothing.
                when (val response = p1 as ApiResponse<*>? ?: return) {
                    is EmptyApiResult -> {
                        // Nothing to do while the query is loading
                    }

                    is ApiMessageResult -> {
                        // Clearing first keeps suggestions from an earlier query out of the new
                        // list, and an empty or null list leaves the adapter empty.
                        activity.specializationSuggestionsAdapter.clear()
                        val list = response.data as ArrayList<SpecialisationTooltip>?
                        if (list != null) {
                            if (list.isNotEmpty()) {
                                activity.specializationSuggestionsAdapter.addAll(list)
                            } else {
                                // No results returned, show message to user
                                val message = activity.getStringOnRequestedLanguage(
                                    JobsApiClient.instance.language,
                                    R.string.study_faculty_placeholder
                                )
                                // The toast appears only when the localized message is non-blank;
                                // the field is then emptied and focused so the user can type
                                // again.
                                if (!message.isNullOrBlank())
                                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

                                // Also clear the input text
                                activity.binding.etSpecialization.text.clear()
                                activity.binding.etSpecialization.requestFocus()
                            }
                        }

                        // Attach the adapter only if view is attached to window
                        if (activity.binding.etSpecialization.isAttachedToWindow) {
                            (activity.binding.etSpecialization).setAdapter(null)
                            // Setting the adapter to null and then attaching it again makes the
                            // view take up the refreshed contents; these calls and showDropDown
                            // run only while the field is attached to a window.
                            activity.binding.etSpecialization.setAdapter(activity.specializationSuggestionsAdapter)
                            (activity.binding.etSpecialization).showDropDown()
                        }
                    }

                    is ApiErrorResult -> {
                        // Clear earlier suggestions
                        if (activity.binding.etSpecialization.isAttachedToWindow) {
                            (activity.binding.etSpecialization).setAdapter(null)
                            (activity.binding.etSpecialization as AutoCompleteTextView).dismissDropDown()
                        }
                    }
                }
            }

            // This branch receives the outcome of the save launched on submit.
            Actions.QUERY_RESULT_RECEIVED -> {
                when (val requestStatus = p1 as ApiResponse<*>?) {
                    is EmptyApiResult -> {
                        activity.showProgress(true)
                    }

                    is ApiMessageResult -> {
                        // On success, a toast appears and the step is dropped and left; progress
                        // is not turned off here.
                        activity.toast(activity.getString(R.string.msg_succes))
                        ApplyWizardSteps.dropStep("study")
                        activity.openNextStep(JobApplyStepRouter.resolveStepActivity(ApplyWizardSteps.stepsLeft()))
                    }

                    is ApiErrorResult -> {
                        activity.showProgress(false)
                        val erros = requestStatus.error
                        // A list of field keys takes priority over the error object: each key maps
                        // to one widget, and each unknown key calls showGenericError once.
                        // Example: ["institution", "x"] sets the institution error and shows one
                        // generic error.
                        requestStatus.items?.let { errors ->
                            errors.forEach { error ->
                                when (error) {
                                    "institution" -> {
                                        activity.binding.tilInstitution.error =
                                            activity.getStringOnRequestedLanguage(
                                                JobsApiClient.instance.language,
                                                R.string.msg_error_institution
                                            )
                                    }

                                    "start" -> {
                                        activity.showError(
                                            activity.getStringOnRequestedLanguage(
                                                JobsApiClient.instance.language,
                                                R.string.msg_error_period_wrong
                                            )
                                        )
                                    }

                                    "studyLevel" -> {
                                        val errorMessage = activity.getStringOnRequestedLanguage(
                                            JobsApiClient.instance.language,
                                            R.string.msg_error_study_type_requested
                                        )
                                        activity.binding.studyLevelErrorLayout.showErrorText(
                                            errorMessage
                                        )
                                    }

                                    else -> {
                                        activity.showGenericError()
                                    }
                                }
                            }
                        } ?: run {
                            // Without items, a toast appears only when the error has no first
                            // path, which means the message is not tied to a field.
                            if (erros?.getFirstErrorPath() == null) {
                                val firstErrorMessage = erros?.firstErrorMessage
                                if (!firstErrorMessage.isNullOrBlank())
                                    Toast.makeText(
                                        activity,
                                        firstErrorMessage,
                                        Toast.LENGTH_SHORT
                                    ).show()
                            }

                            // Every field is reassigned from the error object, so fields without
                            // an error get their values replaced; when the error object is null,
                            // each of them receives null.
                            activity.binding.tilInstitution.error =
                                erros?.getErrorMessageWithPath("institution")

                            activity.binding.tilLocation.error =
                                erros?.getErrorMessageWithPath("location")

                            activity.binding.studyLevelErrorLayout.showErrorText(
                                erros?.getErrorMessageWithPath("studyLevel")
                            )

                            // The admission and graduation messages both go through showError, the
                            // graduation call running after the admission call.
                            activity.showError(erros?.getErrorMessageWithPath("admissionYear"))

                            activity.showError(erros?.getErrorMessageWithPath("graduationYear"))

                            activity.binding.tilSpecialization.error =
                                erros?.getErrorMessageWithPath("specialization")
                        }
                    }
                }
            }

            Actions.LOCATION_TOOLTIP_RECEIVED -> {
                val location = p1 as String?
                activity.binding.etLocation.apply {
                    // Filtering is off while the picked place is written, the cursor moves to the
                    // end, and the keyboard is hidden.
                    setText(location, false)
                    setSelection(location?.length ?: 0)
                    hideSoftKeyboard()
                }
            }

            Actions.LOCATION_SUGGESTIONS_RECEIVED -> {
                // The list is cast to List<Place> without checking its elements.
                val prediction = p1 as List<*>
                // Clearing before adding makes an empty prediction list show an empty dropdown
                // rather than stale places.
                activity.placesAutoCompleteAdapter.clear()
                if (prediction.isNotEmpty())
                    activity.placesAutoCompleteAdapter.addAll(prediction as List<Place>)

                // Attach the adapter only if view is attached to window
                if (activity.binding.etLocation.isAttachedToWindow) {
                    (activity.binding.etLocation).setAdapter(null)
                    activity.binding.etLocation.setAdapter(activity.placesAutoCompleteAdapter)
                    (activity.binding.etLocation).showDropDown()
                }
            }

            Actions.LOCATION_TEXT_CHANGED -> {
                val newValue = p1 as String
                // Each text change starts a city search whose result comes back through a new
                // callback bound to LOCATION_SUGGESTIONS_RECEIVED.
                PlacesAutocompleteHelper.getPlacesAutoComplete(
                    activity.placesClient,
                    PlacesSearchType.CITY,
                    newValue,
                    JobApplyEducationCallback(activity, Actions.LOCATION_SUGGESTIONS_RECEIVED)
                )
            }

            Actions.ADMISSION_DATE_CHANGED -> {
                // The start year goes into the studyPeriodTo widget under the cv_from label; for
                // example, 2015 shows "2015", and null shows the localized "select" text.
                val startYear = p1 as Int?
                activity.binding.studyPeriodTo.apply {
                    optionsView.text = activity.getStringOnRequestedLanguage(
                        JobsApiClient.instance.language,
                        R.string.cv_from
                    )
                    titleView.text =
                        startYear?.toString()
                            ?: activity.getStringOnRequestedLanguage(
                                JobsApiClient.instance.language,
                                R.string.select
                            )
                }
            }

            Actions.GRADUATION_DATE_CHANGED -> {
                // The end year goes into the studyPeriodFrom widget under the cv_to label, with
                // null shown as the localized "select" text.
                val endYear = p1 as Int?
                activity.binding.studyPeriodFrom.apply {
                    optionsView.text = activity.getStringOnRequestedLanguage(
                        JobsApiClient.instance.language,
                        R.string.cv_to
                    )
                    titleView.text =
                        endYear?.toString()
                            ?: activity.getStringOnRequestedLanguage(
                                JobsApiClient.instance.language,
                                R.string.select
                            )
                }

                activity.binding.cbInProgress.apply {
                    // The in-progress checkbox mirrors isGraduationMissing after every graduation
                    // change.
                    isChecked = activity.viewModel.isGraduationMissing()
                }

                // This branch only enables the end date; nothing here disables it when a
                // graduation year is present.
                if (activity.viewModel.isGraduationMissing())
                    activity.setEndDateEnabled(true)
            }

            else -> {
                // A null description becomes "", and any earlier error on the field is removed
                // before the text is set.
                val description = p1 as String?
                activity.binding.etDescription.error = null
                activity.binding.etDescription.setText(description ?: "")
            }
        }
    }
}

/*
 * Turns values from the education form's observers into UI updates on EducationActivity: each
 * instance is a one-argument function whose fixed caseId picks one private handler. All handlers
 * work on the activity's binding, its viewModel and its adapters. Server results follow one
 * pattern: EmptyApiResult shows progress, ApiMessageResult hides it and acts, and ApiErrorResult
 * hides it and reports errors. Some cases work as pairs: cases 3 and 4 coordinate the institution
 * error through viewModel.validationErrors, case 6 starts the load that case 5 completes, and case
 * 13 hands a new instance with case 10 to the places search as its result callback.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.getStringOnRequestedLanguage
import ro.cyvivan.app.components.extensions.hideSoftKeyboard
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.filterable.SpecialisationTooltip
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.StudyEditCoroutine

/**
 * Observer callbacks of [EducationActivity], selected by [caseId]:
 * - 0: String?  → clears the error of the institution input and sets its text
 * - 1: ApiResponse → result with field errors
 * - 2: ApiResponse → delete result
 * - 3: String   → institution text changed
 * - 4: String?  → sets the admission-year input and clears the institution error unless it is still pending
 * - 5: ApiResponse → study types loaded, fills the study type spinner
 * - 6: String?  → study level changed (loads the study levels first when the adapter is missing)
 * - 7: SpecialisationTooltip?  → specialisation tooltip changed
 * - 8: String   → specialisation text changed, starts a suggestion search
 * - 9: ApiResponse → save result
 * - 10: List<*>  → places-autocomplete results
 * - 11: ApiResponse? → specialisation autocomplete results
 * - 12: String?   → places-input text changed
 * - 13: String    → places query submitted (triggers autocomplete)
 * - 14: Int?     → "from" value changed
 * - else: Int?   → "to" value changed
 */
class EducationFormHandler(val activity: EducationActivity, val caseId: Int) :
    (Any?) -> Unit {

    /**
     * Each case casts value to the type its handler takes, so a value of another type throws; null
     * also throws for the cases with a non-null type (1, 2, 3, 5, 8, 9, 10, 13). Any caseId
     * outside 0 to 14 falls through to the to-month handler.
     */
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> handleInstitutionText(value as String?)
            1 -> handleInstitutionResult(value as ApiResponse<*>)
            2 -> handleDeleteResult(value as ApiResponse<*>)
            3 -> handleInstitutionWatch(value as String)
            4 -> handleAdmissionYearChange(value as String?)
            5 -> handleStudyTypesLoaded(value as ApiResponse<*>)
            6 -> handleStudyLevelChange(value as String?)
            7 -> handleSpecialisationTooltip(value as SpecialisationTooltip?)
            8 -> handleSpecialisationText(value as String)
            9 -> handleSaveResult(value as ApiResponse<*>)
            10 -> handlePlacesAutocompleteResults(value as List<*>)
            11 -> handleSpecialisationAutocomplete(value as ApiResponse<*>?)
            12 -> handlePlacesInputTextChange(value as String?)
            13 -> handlePlacesInputWatch(value as String)
            14 -> handleFromMonthChange(value as Int?)
            else -> handleToMonthChange(value as Int?)
        }
    }

    // ── Case 0 ────────────────────────────────────────────────────────────────
    private fun handleInstitutionText(text: String?) {
        with(activity) {
            binding.institutionInput.error = null
            // A null text empties the input rather than leaving the old text in place.
            binding.institutionInput.setText(text ?: "")
        }
    }

    // ── Case 1 ────────────────────────────────────────────────────────────────
    private fun handleInstitutionResult(result: ApiResponse<*>) {
        with(activity) {
            // EmptyApiResult marks a request in flight, so it only shows progress; both other
            // branches hide progress before acting.
            when (result) {
                is EmptyApiResult -> showProgress(true)
                is ApiMessageResult -> {
                    showProgress(false)
                    // A successful save closes the screen through the activity's back handling.
                    handleBackPress()
                }

                is ApiErrorResult -> {
                    showProgress(false)
                    // When the error carries item keys, each known key puts a localized message on
                    // its own field, and every unknown key calls showGenericError once, so two
                    // unknown keys call it twice.
                    result.items?.forEach { error ->
                        when (error) {
                            "institution" -> binding.institutionLayout.error =
                                getStringOnRequestedLanguage(
                                    JobsApiClient.instance.language,
                                    R.string.msg_error_institution
                                )

                            "studyLevel" -> binding.studyLevelLayout.showErrorText(
                                getStringOnRequestedLanguage(
                                    JobsApiClient.instance.language,
                                    R.string.msg_error_study_type_requested
                                )
                            )

                            "start" -> showFieldError(
                                getStringOnRequestedLanguage(
                                    JobsApiClient.instance.language,
                                    R.string.msg_error_period_wrong
                                )
                            )

                            else -> showGenericError()
                        }
                    } ?: run {
                        // Without item keys, a Toast appears only when the first error has no path
                        // and a non-blank message; errors that have paths are shown on their
                        // fields below instead.
                        if (result.error?.getFirstErrorPath() == null) {
                            val firstErrorMessage = result.error?.getFirstErrorMessage()
                            if (!firstErrorMessage.isNullOrBlank()) {
                                Toast.makeText(this, firstErrorMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                        // Each field gets the message for its own path. When result.error is null,
                        // every safe call yields null, and assigning null clears the field's
                        // earlier error.
                        binding.institutionLayout.error =
                            result.error?.getErrorMessageWithPath("institution")
                        binding.locationLayout.error =
                            result.error?.getErrorMessageWithPath("location")
                        binding.studyLevelLayout.showErrorText(result.error?.getErrorMessageWithPath("studyLevel"))
                        // Admission-year and graduation-year messages both go through
                        // showFieldError, admission year first.
                        showFieldError(result.error?.getErrorMessageWithPath("admissionYear"))
                        showFieldError(result.error?.getErrorMessageWithPath("graduationYear"))
                        binding.specializationLayout.error =
                            result.error?.getErrorMessageWithPath("specialization")
                    }
                }
            }
        }
    }

    // ── Case 2 ────────────────────────────────────────────────────────────────
    private fun handleDeleteResult(result: ApiResponse<*>) {
        with(activity) {
            when (result) {
                is EmptyApiResult -> showProgress(true)
                is ApiMessageResult -> {
                    showProgress(false)
                    // A successful delete closes the screen the same way as a successful save in
                    // case 1.
                    handleBackPress()
                }

                is ApiErrorResult -> {
                    showProgress(false)
                    // Unlike case 1, the whole error result goes to the activity's showApiErrors
                    // instead of being mapped to fields here.
                    showApiErrors(result)
                }
            }
        }
    }

    // ── Case 3 ────────────────────────────────────────────────────────────────
    private fun handleInstitutionWatch(text: String) {
        with(activity) {
            // validationErrors is shared mutable state, and case 4 reads it to decide whether the
            // institution error may be cleared.
            val errors = viewModel.validationErrors
            // Only text that differs from viewModel.institution is written back. Receiving the
            // value it already holds changes nothing and keeps a pending error.
            if (text != viewModel.institution.value) {
                // Editing the institution drops its pending validation key, which lets case 4
                // clear the error shown on the layout.
                if (errors.contains("institution")) errors.remove("institution")
                viewModel.institution.value = text
            }
        }
    }

    // ── Case 4 ────────────────────────────────────────────────────────────────
    private fun handleAdmissionYearChange(year: String?) {
        with(activity) {
            // Writes the same fromRow title that case 14 writes, so whichever of the two runs last
            // is what the row shows.
            binding.fromRow.titleView.text = year
            // The institution error stays on screen while "institution" is still in
            // validationErrors; only after case 3 removes the key is it cleared here.
            if (!viewModel.validationErrors.contains("institution"))
                binding.institutionLayout.error = null
        }
    }

    // ── Case 5 ────────────────────────────────────────────────────────────────
    private fun handleStudyTypesLoaded(result: ApiResponse<*>) {
        with(activity) {
            when (result) {
                is EmptyApiResult -> showProgress(true)
                is ApiErrorResult -> showProgress(false)
                is ApiMessageResult -> {
                    showProgress(false)
                    // Null data becomes an empty list, which gives an adapter with no entries and,
                    // by the check below, no placeholder.
                    val studyLevels = result.data as ArrayList<GeneralData?>? ?: arrayListOf()
                    val adapter = ArrayAdapter(
                        this,
                        android.R.layout.simple_spinner_dropdown_item,
                        studyLevels
                    )

                    // A non-empty list gets the "select" placeholder as its first entry
                    if (adapter.count != 0 &&
                        adapter.getItem(0)?.name != getStringOnRequestedLanguage(
                            JobsApiClient.instance.language,
                            R.string.cv_select_study_level_text
                        )
                    )
                        // Example: loaded items [A, B] become [placeholder, A, B]. A list whose
                        // first item already has the placeholder's name gets nothing inserted, so
                        // it never holds two placeholders.
                        adapter.insert(
                            GeneralData(
                                "", getStringOnRequestedLanguage(
                                    JobsApiClient.instance.language,
                                    R.string.cv_select_study_level_text
                                )
                            ),
                            0
                        )
                    // Kept on the activity so that case 6 can tell whether study types have been
                    // loaded.
                    studyTypesAdapter = adapter
                    binding.studyTypeSpinner.adapter = studyTypesAdapter
                    binding.studyTypeSpinner.onItemSelectedListener =
                        SpinnerSelectionListener(this, 0)
                    // Applies the study level currently held in the view model, which covers a
                    // level that case 6 received before this adapter existed.
                    loadStudyTypes(viewModel.studyLevel.value)
                }
            }
        }
    }

    // ── Case 6 ────────────────────────────────────────────────────────────────
    private fun handleStudyLevelChange(level: String?) {
        with(activity) {
            // With no adapter, the level cannot be shown yet. The load is started instead, and
            // case 5 applies viewModel.studyLevel once it finishes.
            if (studyTypesAdapter == null) {
                // Marks the study-type load as in progress before the coroutine starts.
                viewModel.studyTypeLiveData.value = EmptyApiResult()
                viewModel.viewModelScope.launch {
                    // Runs in viewModelScope, so the work is cancelled when the view model is
                    // cleared.
                    StudyEditCoroutine(viewModel, 1).run()
                }
            } else loadStudyTypes(level)
        }
    }

    // ── Case 7 ────────────────────────────────────────────────────────────────
    private fun handleSpecialisationTooltip(tooltip: SpecialisationTooltip?) {
        with(activity) {
            // Passing false to setText skips filtering, so text set from code opens no suggestion
            // dropdown; a null tooltip empties the input.
            binding.specializationInput.setText(tooltip?.text ?: null, false)
            // Puts the cursor at the end of the new text, or at 0 when there is none.
            binding.specializationInput.setSelection(tooltip?.text?.length ?: 0)
        }
    }

    // ── Case 8 ────────────────────────────────────────────────────────────────
    private fun handleSpecialisationText(text: String) {
        with(activity) {
            // Text equal to the chosen tooltip's text, such as the text case 7 has just set,
            // starts no search; any other text does.
            if (text != viewModel.specialisationTooltip.value?.text) {
                viewModel.specialisationSuggestions.value = EmptyApiResult()
                // The search runs on the IO dispatcher after the suggestions were marked pending.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.searchSpecialisations(text)
                }
            }
        }
    }

    // ── Case 9 ────────────────────────────────────────────────────────────────
    private fun handleSaveResult(result: ApiResponse<*>) {
        with(activity) {
            when (result) {
                is EmptyApiResult -> showProgress(true)
                is ApiMessageResult -> {
                    showProgress(false)
                    // After a successful save, a specialisation picked from the suggestions, one
                    // with a non-blank id, is also added. Typed text without a tooltip id adds
                    // nothing. Unlike case 1, the screen stays open.
                    val id = viewModel.specialisationTooltip.value?.id
                    if (!id.isNullOrBlank()) {
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.addSpecialization(id)
                        }
                    }
                }

                is ApiErrorResult -> {
                    showProgress(false)
                    showApiErrors(result)
                    // After the errors are shown, the form held in the view model is cleared.
                    viewModel.clearForm()
                }
            }
        }
    }

    // ── Case 10 ───────────────────────────────────────────────────────────────
    private fun handlePlacesAutocompleteResults(items: List<*>) {
        with(activity) {
            // The adapter is cleared on every result, so an empty list leaves no places from the
            // previous query.
            placesAutoCompleteAdapter.clear()
            if (items.isNotEmpty()) {
                placesAutoCompleteAdapter.addAll(items as List<Place>)
            }
            with(binding.placesInput) {
                // The dropdown is touched only while the input is attached to a window, because
                // results can arrive after the view has left it.
                if (isAttachedToWindow) {
                    // Setting the adapter to null and then back makes the input rebind to the
                    // refreshed list before the dropdown opens.
                    setAdapter(null)
                    setAdapter(placesAutoCompleteAdapter)
                    showDropDown()
                }
            }
        }
    }

    // ── Case 11 ───────────────────────────────────────────────────────────────
    private fun handleSpecialisationAutocomplete(response: ApiResponse<*>?) {
        with(activity) {
            // Null and EmptyApiResult change nothing, so the current suggestions stay until a
            // result or an error arrives.
            if (response == null || response is EmptyApiResult) return
            when (response) {
                is ApiMessageResult -> {
                    // Cleared even when data is null; in that case the dropdown below opens empty.
                    specializationSuggestionsAdapter.clear()
                    (response.data as ArrayList<SpecialisationTooltip>?)?.let {
                        if (it.isNotEmpty())
                            specializationSuggestionsAdapter.addAll(it)
                        else {
                            // An empty result list shows a localized Toast, clears the typed text
                            // and puts focus back on the input so the user can type again.
                            val msg = getStringOnRequestedLanguage(
                                JobsApiClient.instance.language,
                                R.string.study_faculty_placeholder
                            )
                            if (!msg.isNullOrBlank()) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                            binding.specializationInput.text.clear()
                            binding.specializationInput.requestFocus()
                        }
                    }
                    with(binding.specializationInput) {
                        if (isAttachedToWindow) {
                            setAdapter(null)
                            setAdapter(specializationSuggestionsAdapter)
                            showDropDown()
                        }
                    }
                }

                is ApiErrorResult -> {
                    // On error the adapter is removed and the dropdown closed, so no outdated
                    // suggestions stay visible.
                    with(binding.specializationInput) {
                        if (isAttachedToWindow) {
                            setAdapter(null)
                            dismissDropDown()
                        }
                    }
                }
            }
        }
    }

    // ── Case 12 ───────────────────────────────────────────────────────────────
    private fun handlePlacesInputTextChange(text: String?) {
        with(activity) {
            // Same pattern as case 7: no filtering and the cursor at the end. The soft keyboard is
            // also hidden here.
            binding.placesInput.setText(text, false)
            binding.placesInput.setSelection(text?.length ?: 0)
            binding.placesInput.hideSoftKeyboard()
        }
    }

    // ── Case 13 ───────────────────────────────────────────────────────────────
    private fun handlePlacesInputWatch(query: String) {
        with(activity) {
            // Searches with PlacesSearchType.CITY, and a new handler with case 10 receives the
            // results and fills placesAutoCompleteAdapter.
            PlacesAutocompleteHelper.getPlacesAutoComplete(
                placesClient,
                PlacesSearchType.CITY,
                query,
                EducationFormHandler(activity, 10)
            )
        }
    }

    // ── Case 14 ───────────────────────────────────────────────────────────────
    private fun handleFromMonthChange(month: Int?) {
        with(activity) {
            // The row label is reset on every change. The title shows the number as text, so 3
            // shows "3", and null shows the localized select prompt.
            binding.fromRow.optionsView.text = getStringOnRequestedLanguage(
                JobsApiClient.instance.language,
                R.string.cv_from
            )
            binding.fromRow.titleView.text = month?.toString()
                ?: getStringOnRequestedLanguage(
                    JobsApiClient.instance.language,
                    R.string.select
                )
        }
    }

    // ── else ──────────────────────────────────────────────────────────────────
    private fun handleToMonthChange(month: Int?) {
        with(activity) {
            binding.toRow.optionsView.text = getStringOnRequestedLanguage(
                JobsApiClient.instance.language,
                R.string.cv_to
            )
            // Same as case 14, applied to the to row.
            binding.toRow.titleView.text = month?.toString()
                ?: getStringOnRequestedLanguage(
                    JobsApiClient.instance.language,
                    R.string.select
                )
            // The checkbox follows viewModel.hasIncompleteYears(). setCheckedState is called only when it
            // is true.
            binding.checkbox.isChecked = viewModel.hasIncompleteYears()
            if (viewModel.hasIncompleteYears()) setCheckedState(true)
        }
    }
}

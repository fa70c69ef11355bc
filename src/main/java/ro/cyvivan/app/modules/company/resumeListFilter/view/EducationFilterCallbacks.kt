/*
 * The class is one function object whose integer kind picks one of ten handlers for the education
 * filter screen. The handlers push view-model values into the specialisation and graduation-year
 * fields, parse typed years back into the view model, toggle study-level chips, fill the
 * specialisation dropdown from API suggestions, and on apply copy every value into the saved
 * filters before finishing with OK. An instance holds only the activity and its kind, so each
 * observer or listener is a separate instance. Kind 4 installs a kind 3 instance as the chip click
 * listener, so chip toggling only works after kind 4 has run.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.filters.adapter.FilterChipAdapter
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListCoroutine
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Observers and listeners of [EducationFilterActivity]; [kind] selects which one runs.
 */
class EducationFilterCallbacks(
    val activity: EducationFilterActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // setText with false as its second argument does not start filtering the
                // suggestions, and the cursor goes to the end of the text, or to 0 when the value
                // is null.
                val value = p1 as String?
                activity.binding.specialisation.run {
                    setText(value, false)
                    setSelection(value?.length ?: 0)
                }
            }
            1 -> {
                val internalValue = p1 as Int? ?: 0
                val value = internalValue.toString()
                // The text is rewritten only when it differs, so echoing a year the user just
                // typed does not move the cursor. For example, typing "2019" parses to 2019, the
                // observer receives 2019, the text already equals "2019", and nothing happens.
                if (activity.binding.graduationStart.text.toString() != value) {
                    // The cursor keeps its position but is capped at the new length. With
                    // selectionEnd 3 and value 2020 it stays at 3; with value 0 the field empties
                    // and the cursor goes to 0.
                    val pos =
                        minOf(
                            activity.binding.graduationStart.selectionEnd,
                            if (internalValue > 0) value.length else 0
                        )
                    activity.binding.graduationStart.run {
                        setText(if (internalValue > 0) value else "")
                        setSelection(pos)
                    }
                }
            }
            2 -> {
                val value = p1 as String
                // Empty or non-numeric text, such as a cleared field, records 0, which the year
                // observers render as an empty field instead of "0".
                try {
                    activity.viewModel.updateGraduateEnd(Integer.parseInt(value))
                } catch (e: NumberFormatException) {
                    activity.viewModel.updateGraduateEnd(0)
                }
            }
            3 -> {
                val studyLevel = p1 as GeneralData
                val viewModel = activity.viewModel
                @Suppress("UNCHECKED_CAST")
                val studyTypes = viewModel.placeholderLiveData as androidx.lifecycle.MutableLiveData<ArrayList<GeneralData>>
                // The flag is flipped on the clicked item itself, which is the adapter's copy made
                // in kind 4.
                studyLevel.selected = !studyLevel.selected
                @Suppress("UNCHECKED_CAST")
                val selected = viewModel.studyLevelsLiveData.value as ArrayList<GeneralData>?
                // Membership goes by id (the list shows copies and the flag just changed); an absent
                // item is added, a present one removed. If the list is null, nothing changes.
                if (selected != null && selected.none { it.id == studyLevel.id }) {
                    selected.add(studyLevel)
                } else {
                    selected?.removeAll { it.id == studyLevel.id }
                }
                // The options menu is rebuilt so it reflects the changed selection.
                activity.invalidateOptionsMenu()
                // Republish the list with the toggled item in place of its old entry
                val list = ArrayList<GeneralData>()
                // A new list is built so postValue publishes a different instance than the one
                // observers already hold. Entries missing from the current value become a default
                // GeneralData.
                val size = studyTypes.value?.size ?: 0
                for (i in 0 until size) {
                    if (studyTypes.value?.get(i)?.id == studyLevel.id) {
                        list.add(studyLevel)
                    } else {
                        list.add(studyTypes.value?.get(i) ?: GeneralData())
                    }
                }
                studyTypes.postValue(list)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as ArrayList<GeneralData>
                // Each emitted list gets a fresh adapter. Items are copied before submission, so
                // the live list only changes when kind 3 republishes it.
                activity.studyTypeListAdapter = FilterChipAdapter().also { adapterLocal ->
                    adapterLocal.itemClickListener = EducationFilterCallbacks(activity, 3)
                }
                activity.binding.rvFilterList.adapter = activity.studyTypeListAdapter
                activity.studyTypeListAdapter.submitList(
                    items.map {
                        it.copy()
                    },
                    null
                )
            }
            5 -> {
                val viewModel = activity.viewModel
                // Missing values fall back to "", 0 or an empty list before the filters are
                // persisted. The parent's result callback of kind 5 then reloads them.
                val filter = viewModel.savedFilters
                filter.specialization = viewModel.specializationLiveData.value ?: ""
                filter.graduateStart = viewModel.graduateStartLiveData.value ?: 0
                filter.graduateEnd = viewModel.graduateEndLiveData.value ?: 0
                @Suppress("UNCHECKED_CAST")
                filter.studyLevels = viewModel.studyLevelsLiveData.value as ArrayList<GeneralData>? ?: ArrayList()
                viewModel.filterHelper.saveFilters(filter)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            6 -> {
                // Null and EmptyApiResult responses are ignored. A message result replaces the
                // suggestions, and an error hides the dropdown.
                val result = p1 as ApiResponse<*>?
                if (result != null && result !is EmptyApiResult) {
                    if (result is ApiMessageResult) {
                        val adapter = activity.specializationSuggestionsAdapter
                        adapter.clear()
                        @Suppress("UNCHECKED_CAST")
                        val suggestions = result.data as List<String>?
                        if (!suggestions.isNullOrEmpty()) {
                            adapter.addAll(suggestions)
                        }
                        val input = activity.binding.specialisation
                        if (input.isAttachedToWindow) {
                            // Detaching and reattaching the adapter makes the field pick up the
                            // new contents. This runs only while the field is attached, since
                            // showDropDown needs a window.
                            input.setAdapter(null)
                            input.setAdapter(activity.specializationSuggestionsAdapter)
                            input.showDropDown()
                        }
                    } else if (result is ApiErrorResult) {
                        val input = activity.binding.specialisation
                        if (input.isAttachedToWindow) {
                            input.setAdapter(null)
                            input.dismissDropDown()
                        }
                    }
                }
            }
            7 -> {
                val value = p1 as String
                // A lookup is started only while the user is focused on the field and the text
                // differs from the saved specialisation. This keeps programmatic setText of the
                // saved value from firing a request. The coroutine runs in viewModelScope, so it
                // is cancelled with the view model.
                if (activity.binding.specialisation.hasFocus() && value != activity.viewModel.savedFilters.specialization) {
                    activity.viewModel.viewModelScope.launch {
                        ApplicantListCoroutine(activity.viewModel, value).invoke(this)
                    }
                }
            }
            8 -> {
                val internalValue = p1 as Int? ?: 0
                val value = internalValue.toString()
                if (activity.binding.graduationEnd.text.toString() != value) {
                    val pos =
                        minOf(
                            activity.binding.graduationEnd.selectionEnd,
                            if (internalValue > 0) value.length else 0
                        )
                    activity.binding.graduationEnd.run {
                        setText(if (internalValue > 0) value else "")
                        setSelection(pos)
                    }
                }
            }
            else -> {
                // Any kind above 8 lands here and parses the typed start year, with 0 for text
                // that is not a number.
                val value = p1 as String
                try {
                    activity.viewModel.updateGraduateStart(Integer.parseInt(value))
                } catch (e: NumberFormatException) {
                    activity.viewModel.updateGraduateStart(0)
                }
            }
        }
    }
}

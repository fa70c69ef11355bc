/*
 * Handles the results of the filter screens. On RESULT_OK it reads the saved JobSearch back from
 * the view model's filter helper, stores it as savedFilters and pushes one of its fields into the
 * matching observable value, which refreshes that row. Kind 0 instead reloads every filter through
 * the view model. The helper is cast to FilterInterface and its result to JobSearch, so a helper
 * or saved search of another type fails at runtime.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.candidate.JobSearch

/**
 * Handles the results of the filter screens opened from [JobDataFilterActivity];
 * [kind] selects which filter is reloaded from the saved search.
 */
class FilterResultCallback(private val activity: JobDataFilterActivity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    /**
     * Every branch checks RESULT_OK first, so a cancelled screen leaves savedFilters and the
     * observable values unchanged.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Kind 0, the employment type screen's path in some setups, reloads all
                    // filters instead of a single field.
                    activity.viewModel.loadFilters()
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        // This reads back what the child screen saved through the helper before it
                        // returned OK. Kind 1 then refreshes the domains.
                        val jobSearch = (filterHelper as FilterInterface<*>).getSavedFilters() as JobSearch
                        savedFilters = jobSearch
                        domains.value = jobSearch.domain
                    }
                }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        val jobSearch = (filterHelper as FilterInterface<*>).getSavedFilters() as JobSearch
                        savedFilters = jobSearch
                        // Kind 2 refreshes the career levels.
                        careerLevels.value = jobSearch.careerLevels
                    }
                }
            }
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        val jobSearch = (filterHelper as FilterInterface<*>).getSavedFilters() as JobSearch
                        savedFilters = jobSearch
                        // Kind 3 refreshes the spoken languages.
                        spokenLanguages.value = jobSearch.spokenLanguages
                    }
                }
            }
            4 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        val jobSearch = (filterHelper as FilterInterface<*>).getSavedFilters() as JobSearch
                        savedFilters = jobSearch
                        // Kind 4 refreshes the benefits.
                        benefits.value = jobSearch.benefits
                    }
                }
            }
            5 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        val jobSearch = (filterHelper as FilterInterface<*>).getSavedFilters() as JobSearch
                        savedFilters = jobSearch
                        // Kind 5 sets the employment types from the saved search's employmentType
                        // field.
                        employmentTypes.value = jobSearch.employmentType
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        val jobSearch = (filterHelper as FilterInterface<*>).getSavedFilters() as JobSearch
                        savedFilters = jobSearch
                        // savedFilters is replaced first, so the location row's remote check reads
                        // the new search. A null location list becomes empty, so the row falls
                        // back to the remote label or the prompt.
                        locations.value = jobSearch.location ?: arrayListOf()
                    }
                }
            }
        }
    }
}

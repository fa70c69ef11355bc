/*
 * The class is a result callback that runs after a sub-filter screen returns. Only a RESULT_OK
 * result does anything. In that case it reloads the whole saved filter from filterHelper into the
 * view model's savedFilter, then republishes the slice selected by kind. Kind 0 covers location
 * and radius, 1 the search-in options, 2 sorting, 3 last activity, 4 career levels, 5 education, 6
 * spoken languages, and any other kind covers domains. Because savedFilter is replaced as a whole
 * each time, the view model holds the latest persisted state even for slices not republished here.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.openapi.CvFilterEducationHelper
import ro.cyvivan.app.entity.openapi.SearchInHelperClass

/**
 * Reloads the saved filters after a sub-filter screen returns OK and refreshes the matching
 * part of the view model; [kind] selects which part.
 */
class ResumeListFilterResultCallback(
    val activity: ResumeListFilterActivity,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        // The reload must come before the reads below, since they take their
                        // values from the freshly assigned savedFilter.
                        savedFilter =
                            filterHelper.getSavedFilters()
                        locations.value = savedFilter.location
                        radiusInKm.value = savedFilter.radiusInKm
                    }
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        savedFilter =
                            filterHelper.getSavedFilters()
                        // The eight saved fields are passed positionally in the order the
                        // SearchInHelperClass constructor expects, so reordering them would
                        // silently swap options.
                        searchInHelper.value =
                            SearchInHelperClass(
                                savedFilter.queryFields,
                                savedFilter.presentExperience,
                                savedFilter.target,
                                savedFilter.searchInApplicants,
                                savedFilter.driversLicense,
                                savedFilter.recommendedByAgent,
                                savedFilter.answeredMiniInterview,
                                savedFilter.videoInterviewOnly
                            )
                    }
                }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        savedFilter =
                            filterHelper.getSavedFilters()
                        sortData.value = savedFilter.sort

                    }
                }
            }
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        savedFilter =
                            filterHelper.getSavedFilters()
                        // Last activity goes through loadLastActivity instead of a direct LiveData
                        // assignment like the other slices.
                        loadLastActivity(savedFilter.lastActivity)
                    }
                }
            }
            4 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        savedFilter =
                            filterHelper.getSavedFilters()
                        careerLevels.value = savedFilter.careerLevels
                    }
                }
            }
            5 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        savedFilter =
                            filterHelper.getSavedFilters()
                        // The four education values are the ones written by
                        // EducationFilterCallbacks kind 5 before it finishes with OK.
                        educationHelper.value = CvFilterEducationHelper(
                            savedFilter.specialization,
                            savedFilter.graduateStart,
                            savedFilter.graduateEnd,
                            savedFilter.studyLevels
                        )
                    }
                }
            }
            6 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        savedFilter =
                            filterHelper.getSavedFilters()
                        spokenLanguages.value = savedFilter.spokenLanguages
                    }
                }
            }
            else -> {
                // The domains branch is the fallback, so any kind above 6 refreshes domains.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.run {
                        savedFilter =
                            filterHelper.getSavedFilters()
                        domains.value = savedFilter.domains
                    }
                }
            }
        }
    }
}

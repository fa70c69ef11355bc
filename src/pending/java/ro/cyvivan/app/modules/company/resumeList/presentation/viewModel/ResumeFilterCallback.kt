/*
 * Handles one of two callbacks, chosen by the index given at construction. Index 0 updates a
 * resume list view model's UI state from a Boolean, and every other index compares two pairs by
 * their first element. field holds the receiver or the reference pair, and value holds the
 * incoming argument; each is cast to the type its branch expects.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

// The remainder of ResumeFilterCallback (src/main/java): cases 1-6 are built there; these wait here.

import android.app.Activity
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.settings.viewmodel.SettingsSuspendLambda
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.ConfirmLocation
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.LocationSearchAction
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.PlaceSelected
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.UpdateRadiusInKm
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.CareerLevelViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.DomainViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.GraduationViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.LastActivityViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SpokenLanguageViewModel

public class ResumeFilterCallback(
    private val field: Any,
    private val index: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (index) {
            0 -> {
                val viewModel = field as ResumeListViewModel
                val enableFiltersBtn = value as Boolean
                // Sets the filter button's enabled state and ends loading in one atomic StateFlow
                // update, so collectors never see one change without the other. This branch
                // returns Unit.
                viewModel.uiState.update {
                    it.copy(enableFilters = enableFiltersBtn, isLoading = false)
                }
            }

            else -> {
                val pair = field as Pair<*, *>
                // Returns true when both first elements are equal strings ignoring case, for
                // example "Remote" and "remote". A first element that is not a String throws
                // ClassCastException.
                val other = value as Pair<*, *>
                (other.first as String).equals(pair.first as String, ignoreCase = true)
            }
        }
}

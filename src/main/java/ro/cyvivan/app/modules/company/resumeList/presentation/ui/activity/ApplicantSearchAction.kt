/*
 * Two callable actions open and close the applicant keyword search, and both write the same
 * searchActive flag that the caller owns. Opening clears any old error and starts a search with
 * the current filter keyword. Closing hides the search and passes the typed query to the list view
 * model only when it is non-empty and differs from the active filter, then resets the search.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState

class ApplicantSearchAction(
    private val activity: ApplicantListActivity,
    private val searchActive: MutableState<Boolean>,
    private val filterState: State<CvFilter>
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            keywordSearchViewModel.clearError()
            // A null filter keyword is sent as an empty string, so a search always starts.
            keywordSearchViewModel.search(filterState.value.keyword ?: "")
            searchActive.value = true
        }
    }
}

// Closes the keyword search and applies the typed query when it differs from the current filter
class ApplicantSearchCloseAction(
    private val activity: ApplicantListActivity,
    private val searchActive: MutableState<Boolean>,
    private val searchState: State<SearchUiState>
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            searchActive.value = false
            if (searchState.value.query.isNotEmpty() &&
                searchState.value.query != viewModel.filtersFlow.value.keyword
            ) {
                viewModel.updateQuery(searchState.value.query)
            }
            // The reset comes last because the comparison above still reads the typed query from
            // searchState.
            keywordSearchViewModel.resetSearch()
        }
    }
}

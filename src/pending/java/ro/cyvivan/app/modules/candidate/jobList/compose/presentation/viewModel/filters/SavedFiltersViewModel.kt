/*
 * Holds the saved job search filters, read once at construction, and a UI state left at its
 * defaults; nothing here changes either.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager

class SavedFiltersViewModel(private val dataStoreManager: DataStoreManager): ViewModel(){
    // Filter helper for accessing saved filters
    private val filterHelper by lazy {CandidateJobFilterHelper(dataStoreManager)}

    /**
     * Reading this at construction creates the lazy helper at once.
     */
    private val _savedFilters  = MutableStateFlow(filterHelper.savedFilters)
    private val _uiState = MutableStateFlow(SavedFiltersUiState())
    val uiState: StateFlow<SavedFiltersUiState> = _uiState.asStateFlow()


}

package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.keywordSearch.data.repository.KeywordHistoryRepository

class LocationFilterViewModel(
    locationSearchRepository: KeywordHistoryRepository,
    private val dataStoreManager: DataStoreManager
) : ViewModel() {

    // Filter helper for accessing saved filters
    private val filterHelper by lazy { CandidateJobFilterHelper(dataStoreManager) }

    /**
     * Reading savedFilters here creates the lazy helper at construction. It is a one-time
     * snapshot.
     */
    private val _savedFilters  = MutableStateFlow(filterHelper.savedFilters)


    // UI State
    private val _uiState = MutableStateFlow(LocationFilterUiState())
    val uiState: StateFlow<LocationFilterUiState> = _uiState.asStateFlow()


    init {
      // Null saved locations become an empty list, so selectedLocations is never null.
      val defaultLocations = _savedFilters.value.location ?: arrayListOf()
      val currentState = _uiState.value
        // Only selectedLocations takes a new value; every other field is carried over from the
        // current state.
        _uiState.value = LocationFilterUiState(
                selectedLocations = defaultLocations ,
                locationSuggestions = currentState.locationSuggestions,
                isLoading = currentState.isLoading,
                searchQuery = currentState.searchQuery,
                radiusValue = currentState.radiusValue,
                isRadiusVisible = currentState.isRadiusVisible
             )

    }

}

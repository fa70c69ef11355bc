/*
 * Keeps the location filter's chosen cities, seeded from the saved search filters, and fetches
 * city suggestions for typed text. The saved locations go into uiState at construction and are
 * then copied into the locations LiveData, which the add, remove and update methods edit without
 * touching uiState. filterLocations posts suggestions to filteredLocations, cancelling any request
 * still running; refreshLocations clears them.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.keywordSearch.data.repository.KeywordHistoryRepository
import ro.cyvivan.components.network.api.JobsApiClient

class LocationFilterViewModel(
    locationSearchRepository: KeywordHistoryRepository,
    private val dataStoreManager: DataStoreManager
) : ViewModel() {

    // Filter helper for accessing saved filters
    private val filterHelper by lazy { CandidateJobFilterHelper(dataStoreManager) }

    /**
     * Read during construction, so the lazy helper is created at once; nothing here updates this
     * snapshot later.
     */
    private val _savedFilters  = MutableStateFlow(filterHelper.getSavedFilters())


    // UI State
    private val _uiState = MutableStateFlow(LocationFilterUiState())
    val uiState: StateFlow<LocationFilterUiState> = _uiState.asStateFlow()


    /**
     * Swaps in only the saved locations (empty when none) and keeps the other defaults; it must
     * run before locations below copies this list.
     */
    init {
      val defaultLocations = _savedFilters.value.location ?: arrayListOf()
      val currentState = _uiState.value
        _uiState.value = LocationFilterUiState(
                selectedLocations = defaultLocations ,
                locationSuggestions = currentState.locationSuggestions,
                isLoading = currentState.isLoading,
                searchQuery = currentState.searchQuery,
                radiusValue = currentState.radiusValue,
                isRadiusVisible = currentState.isRadiusVisible
             )

    }

    // The old location filter screen's form of the same choice: the chosen cities (the saved
    // filter's at first) and the cities suggested for what is typed.
    val locations = MutableLiveData(ArrayList(_uiState.value.selectedLocations))
    val filteredLocations = MutableLiveData<List<String>>()

    private var filterJob: Job? = null

    fun filterLocations(text: String) {
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            try {
                // A null body yields no suggestions; each suggestion contributes only its
                // locality.
                filteredLocations.value = JobsApiClient.instance.getApi().getSuggestedLocations(text).body().orEmpty().map { it.locality }
            } catch (e: Exception) {
                // A cancelled request rethrows instead of clearing the list; any other failure
                // leaves no suggestions.
                if (e is CancellationException) throw e
                filteredLocations.value = emptyList()
            }
        }
    }

    /** A suggestion picked from the list joins the chosen cities. */
    fun updateLocations(location: String) = addLocation(location)

    fun addLocation(location: String) {
        val list = locations.value.orEmpty()
        // Blank or already chosen names are ignored: ["Cluj"] plus "Iasi" gives ["Cluj", "Iasi"],
        // while "Cluj" again changes nothing. Setting a new list lets observers see the change.
        if (location.isNotBlank() && location !in list) locations.value = ArrayList(list + location)
    }

    fun removeLocation(location: String) {
        // Removes the first equal entry; an absent name still posts a new, unchanged copy.
        locations.value = ArrayList(locations.value.orEmpty() - location)
    }

    fun getLocations(): List<String> = locations.value.orEmpty()

    /** After a reset: no suggestions are left from the cities typed before. */
    fun refreshLocations() {
        filteredLocations.value = emptyList()
    }
}

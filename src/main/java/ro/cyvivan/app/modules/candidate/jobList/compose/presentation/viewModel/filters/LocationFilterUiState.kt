/*
 * State of the location filter screen: chosen cities, suggested locations, loading flag, typed
 * query, and a radius (30 by default) with its visibility.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters

data class LocationFilterUiState(

    val selectedLocations: ArrayList<String> = arrayListOf(),
    val locationSuggestions: List<ro.cyvivan.app.entity.Location> = emptyList(),
    val isLoading: Boolean = false,
    val searchQuery: String = "",
    val radiusValue: Int = 30,
    val isRadiusVisible: Boolean = false
)

package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen

import android.content.Context
import android.location.Location
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableStateFlow
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.views.DefaultLocationSuggestions

/**
 * Holds the states that a chosen suggestion writes to, so the composable needs no parameters.
 */
class LocationSearchVisibleContent(
    private val context: Context,
    private val queryFlow: MutableStateFlow<String>,
    private val onQueryChange: (String) -> Unit,
    private val selectedLocation: MutableState<Place?>,
    private val locationState: MutableState<Location?>,
    private val isExpanded: MutableState<Boolean>,
    private val isSearching: MutableState<Boolean>,
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // A new suggestionSelectedHandler is built for every selection, so no handler state
        // carries over between selections. The lambda is rebuilt only when context, queryFlow or
        // onQueryChange change.
        DefaultLocationSuggestions (
            onLocationSelected = remember(context, queryFlow, onQueryChange) {
                { selection ->
                    suggestionSelectedHandler(
                        context,
                        queryFlow,
                        onQueryChange,
                        selectedLocation,
                        locationState,
                        isExpanded,
                        isSearching
                    ).onLocationSelected(selection)
                }
            }
        )
    }
}

/*
 * Shows the default location suggestions and sends a tapped suggestion to a LocationChipPicked
 * handler. The class passes its query flow, selected place, predictions list and expanded and
 * searching flags unchanged to that handler. The handler therefore reads and writes the same state
 * objects as the screen that supplied them. Content is an extension on AnimatedVisibilityScope, so
 * it can only be called inside an animated visibility block.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.compose.LocationChipPicked
import com.google.android.libraries.places.api.model.AutocompletePrediction
import kotlinx.coroutines.flow.MutableStateFlow
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.LocationSearchAction
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.views.DefaultLocationSuggestions

/**
 * Holds no state of its own. Every field is created and owned by the caller.
 */
class LocationSearchVisibleContent(
    private val context: Context,
    private val queryFlow: MutableStateFlow<String>,
    private val onQueryChange: (LocationSearchAction) -> Unit,
    private val selectedLocation: MutableState<Place?>,
    private val locationState: MutableState<List<AutocompletePrediction>>,
    private val isExpanded: MutableState<Boolean>,
    private val isSearching: MutableState<Boolean>,
) {

    /**
     * The MutableState fields are not remember keys. If the caller passes new MutableState objects
     * while the three keys stay equal, the remembered lambda keeps writing to the earlier ones.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // A new handler (LocationChipPicked) is built for every selection, so no handler state
        // carries over between selections. The lambda is rebuilt only when context, queryFlow or
        // onQueryChange change.
        DefaultLocationSuggestions (
            onClick = remember(context, queryFlow, onQueryChange) {
                { selection ->
                    LocationChipPicked(
                        context,
                        queryFlow,
                        onQueryChange,
                        selectedLocation,
                        locationState,
                        isExpanded,
                        isSearching
                    ).invoke(selection)
                }
            }
        )
    }
}

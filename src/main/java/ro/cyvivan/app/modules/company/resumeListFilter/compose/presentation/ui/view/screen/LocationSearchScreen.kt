/*
 * Shows a city search with live Places autocomplete, an optional radius slider and a confirm
 * button, and reports the user's choices upward as LocationSearchAction values through
 * onPlaceSelect. Each keystroke is written to the query state and pushed into a shared flow. An
 * effect collects that flow, waits briefly, asks the PlacesClient for predictions and stores them.
 * Picking a prediction fills the field, hides the suggestion section and shows the radius slider.
 * Two flags decide which of the two animated sections is visible, and the same state holders are
 * passed to the child content classes, so they read and write the same values as this screen.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen

import android.graphics.Typeface
import android.location.Location
import android.text.style.StyleSpan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.tasks.await

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.components.compose.view.PlacesAutocompleteTextField
import ro.cyvivan.app.entity.AutocompletePlace
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.ConfirmLocation
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.LocationSearchAction
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.PlaceSelected
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.actions.UpdateRadiusInKm
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.state.LocationSearchUiState

/**
 * One span instance is shared by the primary and secondary text of every prediction, and the
 * Places SDK applies it to the parts that match the query.
 */
private val boldSpan = StyleSpan(Typeface.BOLD)

@Composable
fun LocationSearchScreen(
    modifier: Modifier,
    client: PlacesClient?,
    location: Location?,
    uiState: LocationSearchUiState,
    initialQuery: String = "",
    initialRadius: Int = 0,
    initialSelectedPlace: Place? = null,
    onPlaceSelect: (LocationSearchAction) -> Unit = {},
) {
    // Kept as a StateFlow rather than a plain state so it can be passed to
    // LocationSearchVisibleContent as queryFlow while this screen reads it through lifecycle-aware
    // collection.
    val queryState = remember { MutableStateFlow("") }
    val query by queryState.collectAsStateWithLifecycle()
    // The state holder is kept next to its delegate so the same object can be passed to the child
    // content as locationState.
    val predictionsState = remember { mutableStateOf(emptyList<AutocompletePrediction>()) }
    var predictions by predictionsState
    val selectedPlaceState = remember { mutableStateOf<Place?>(null) }
    var selectedPlace by selectedPlaceState
    // Queries typed by the user, consumed by the autocomplete effect below
    val autocompleteQueries = remember { MutableSharedFlow<String>(extraBufferCapacity = 64) }
    // Seeded from initialRadius on first composition, and later shared with the slider, which
    // writes to it directly.
    val radiusState = remember { mutableIntStateOf(initialRadius) }

    val isInPreviewMode = LocalInspectionMode.current
    val context = LocalContext.current
    // These two flags start from uiState only on first composition; since remember has no key,
    // later uiState values do not reset them.
    val showCitySelected = remember { mutableStateOf(uiState.suggestionsVisible) }
    val showRadiusSelect = remember { mutableStateOf(uiState.radiusVisible) }

    // Runs once when the screen enters composition; initialQuery and initialRadius are applied
    // only when an initial place is given, and the screen then opens on the radius slider with
    // suggestions hidden.
    LaunchedEffect(Unit) {
        if (initialSelectedPlace != null) {
            selectedPlace = initialSelectedPlace

            if (initialQuery.isNotEmpty()) {
                queryState.emit(initialQuery)
            }

            if (initialRadius != 0) {
                radiusState.intValue = initialRadius
            }

            setFlagState(showCitySelected, false)
            setFlagState(showRadiusSelect, true)
        }
    }

    if (isInPreviewMode.not() && client != null) {
        // Restarts collection whenever the client or location changes, so new requests use the
        // current origin.
        LaunchedEffect(client, location) {
            autocompleteQueries.collectLatest { text ->
                if (text.isEmpty()) return@collectLatest
                // collectLatest cancels this block when newer text arrives, so the delay acts as a
                // 500 ms debounce: typing "Clu" then "Cluj" within half a second sends only
                // "Cluj".
                delay(500L)
                val request = FindAutocompletePredictionsRequest.builder()
                    .setQuery(text)
                    .apply { location?.let { setOrigin(LatLng(it.latitude, it.longitude)) } }
                    .build()
                predictions = try {
                    client.findAutocompletePredictions(request).await().autocompletePredictions
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation by collectLatest or by the effect leaving
                    // composition still stops the coroutine.
                    throw e
                } catch (e: Exception) {
                    // Any other failure keeps the previous predictions instead of clearing them.
                    return@collectLatest
                }
            }
        }
    } else {
        // In preview or without a client no requests are made, and the list is emptied on each
        // composition.
        predictions = emptyList()
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier,
        ) {

            // Rebuilt on every recomposition from the current predictions.
            val autocompletePlaces = predictions.map { autocompletePrediction ->
                AutocompletePlace(
                    autocompletePrediction.placeId,
                    autocompletePrediction.getPrimaryText(boldSpan),
                    autocompletePrediction.getSecondaryText(boldSpan),
                    autocompletePrediction.distanceMeters
                )
            }

            // Editing the text always clears the selected place and hides the slider. The
            // suggestion section is shown only while the text is empty, and clearing the text also
            // drops the old predictions.
            PlacesAutocompleteTextField(
                defaultValue = query,
                autocompletePlaces = autocompletePlaces,
                onQueryChange = { text ->
                    queryState.value = text
                    autocompleteQueries.tryEmit(text)
                    selectedPlace = null
                    setFlagState(showRadiusSelect, false)
                    if (text.isEmpty()) {
                        predictions = emptyList()
                    }
                    setFlagState(showCitySelected, text.isEmpty())
                },
                modifier = Modifier,
                onPlaceSelect = { autocompletePlace ->
                    // The field hands the picked row; its primary text names the place.
                    val place = Place(autocompletePlace.placeId, autocompletePlace.latLng?.latitude ?: 0.0,
                        autocompletePlace.latLng?.longitude ?: 0.0, autocompletePlace.primaryText.toString())
                    queryState.value = place.name.orEmpty()
                    selectedPlace = place
                    predictions = emptyList()
                    setFlagState(showCitySelected, false)
                    setFlagState(showRadiusSelect, true)
                    onPlaceSelect(PlaceSelected(place))
                },
                hint = stringResource(id = R.string.label_city)
            )

            AnimatedVisibility(
                visible = showCitySelected.value
            ) {
                // The child gets the action callback as onQueryChange and the shared state
                // holders, so its changes to the query, selection, predictions or visibility flags
                // show up here directly.
                with(LocationSearchVisibleContent(
                    context = context,
                    queryFlow = queryState,
                    onQueryChange = onPlaceSelect,
                    selectedLocation = selectedPlaceState,
                    locationState = predictionsState,
                    isExpanded = showRadiusSelect,
                    isSearching = showCitySelected
                )) { Content() }
            }

            AnimatedVisibility(
                visible = showRadiusSelect.value
            ) {
                // Each slider change is converted with toInt() and sent upward as
                // UpdateRadiusInKm.
                with(RadiusSliderContent(
                    onRadiusChange = { onPlaceSelect(UpdateRadiusInKm(it.toInt())) },
                    radiusState = radiusState
                )) { Content() }
            }
        }

        // Drawn after the Column inside the Box, so the button sits above the content in the
        // bottom-end corner.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .align(Alignment.BottomEnd)
        ) {
            // Confirming sends only ConfirmLocation and carries no data; the chosen place and
            // radius must already have been sent through the earlier actions.
            FloatingActionButton(
                onClick = { onPlaceSelect(ConfirmLocation) },
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .padding(horizontal = Dimensions.largePadding, vertical = Dimensions.mediumPadding),
                shape = RoundedCornerShape(16.dp),
                containerColor = MaterialTheme.customColors.secondary,
            ) {
                Icon(imageVector = Icons.Default.Check, contentDescription = null)
            }
        }
    }
}

private fun setFlagState(state: MutableState<Boolean>, flag: Boolean) {
    state.value = flag
}

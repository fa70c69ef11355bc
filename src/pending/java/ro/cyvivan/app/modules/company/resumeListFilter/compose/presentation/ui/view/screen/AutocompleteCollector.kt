/*
 * Collects query strings. For each one it runs a Places autocomplete request with the stored
 * location as origin and replaces predictionsState with the returned predictions.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.screen

import android.location.Location
import android.text.style.StyleSpan
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.kotlin.awaitFindAutocompletePredictions
import kotlinx.coroutines.flow.FlowCollector

class AutocompleteCollector(
    private val placesClient: PlacesClient,
    private val location: Location,
    private val predictionsState: MutableState<List<AutocompletePrediction>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Suspends until the Places response arrives. A failed request throws out of emit and
        // leaves predictionsState unchanged.
        val request = placesClient.awaitFindAutocompletePredictions {
            query = value
            origin = LatLng(location.latitude, location.longitude)
        }

        val boldSpan: StyleSpan = boldStyleSpan

        // Each emission replaces the whole list. Emissions are handled one at a time, so the last
        // completed query decides what is shown.
        predictionsState.value = request.autocompletePredictions
    }
}

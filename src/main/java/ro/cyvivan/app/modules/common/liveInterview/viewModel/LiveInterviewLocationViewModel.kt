/*
 * Stores the live interview's chosen place and exclusive switch through
 * LiveInterviewLocationHelper, and mirrors each write into LiveData for the screen. The change
 * flags are compared with what was stored when the view model was created, so the caller can tell
 * on leaving whether anything differs. Typed text goes to Places autocomplete, and each prediction
 * becomes a LocationTooltipOpenApi with only its locality and country set.
 */
package ro.cyvivan.app.modules.common.liveInterview.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import ro.cyvivan.app.entity.filterable.LocationTooltipOpenApi
import ro.cyvivan.app.modules.common.liveInterview.helper.LiveInterviewLocationHelper
import ro.cyvivan.stubs.places.StandInPlaces

/**
 * The live interview's location screen: the place chosen, its exclusive switch (both kept by
 * LiveInterviewLocationHelper), and the places suggested for what is typed (the Places client).
 */
class LiveInterviewLocationViewModel(application: Application) : AndroidViewModel(application) {
    val liveInterviewLocation = MutableLiveData<LocationTooltipOpenApi?>()
    val liveInterviewCounty = MutableLiveData<Boolean?>()
    /** Whether the switch differs from what it was when the screen opened. */
    val exclusiveChanged = MutableLiveData<Boolean?>()
    val locationSuggestions = MutableLiveData<List<LocationTooltipOpenApi>>()

    var locationChanged = false
    var exclusiveLocationChanged = false

    private val exclusiveAtOpening = LiveInterviewLocationHelper.storedCounty

    fun setLocation(location: LocationTooltipOpenApi) {
        // Only the locality is compared, and it is read before the write. Once set,
        // locationChanged stays true even if the first place is picked again.
        if (location.locality != LiveInterviewLocationHelper.storedLocation?.locality) locationChanged = true
        LiveInterviewLocationHelper.storedLocation = location
        liveInterviewLocation.value = location
    }

    fun setExclusiveChangeData(exclusive: Boolean) {
        LiveInterviewLocationHelper.storedCounty = exclusive
        liveInterviewCounty.value = exclusive
        // A switch never set counts as off. With null at opening, choosing true gives true, and
        // then choosing false gives false.
        exclusiveChanged.value = exclusive != (exclusiveAtOpening == true)
    }

    fun loadLocations(text: String) {
        // Blank text keeps the previous suggestions shown.
        if (text.isBlank()) return
        StandInPlaces.createClient(getApplication())
            .findAutocompletePredictions(FindAutocompletePredictionsRequest.builder().setQuery(text).build())
            .addOnSuccessListener { result ->
                locationSuggestions.value = result.autocompletePredictions.map {
                    LocationTooltipOpenApi(locality = it.getPrimaryText(null).toString(), country = it.getSecondaryText(null).toString())
                }
            }
    }
}

/*
 * Holds the chosen cities in locations, starting from the shared filter's cities as they are when
 * the view model is created. Place names suggested for typed text go to suggestions. Adding skips
 * a city already chosen, and nothing here writes back to CompanyJobListFilters.
 */
package ro.cyvivan.app.modules.company.jobListFilter.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import ro.cyvivan.stubs.places.StandInPlaces

/**
 * The cities of the job list's location filter: the chosen ones (the current filter's at first)
 * and the places suggested for what is typed.
 */
class LocationFilterViewModel(application: Application) : AndroidViewModel(application) {
    val locations = MutableLiveData<List<String>>(CompanyJobListFilters.location.orEmpty())
    val suggestions = MutableLiveData<List<String>>()

    fun suggestions(text: String) {
        if (text.isBlank()) return
        // Blank text makes no request. A client is created per query and only success is listened
        // for, so a failed lookup leaves the previous suggestions. Each suggestion is a
        // prediction's primary text.
        StandInPlaces.createClient(getApplication())
            .findAutocompletePredictions(FindAutocompletePredictionsRequest.builder().setQuery(text).build())
            .addOnSuccessListener { result -> suggestions.value = result.autocompletePredictions.map { it.getPrimaryText(null).toString() } }
    }

    fun addLocation(location: String) = addNewLocation(location)

    fun addNewLocation(location: String) {
        // Duplicates are ignored, so a list of A plus A stays A alone.
        if (location !in locations.value.orEmpty()) locations.value = locations.value.orEmpty() + location
    }

    fun removeLocation(location: String) {
        locations.value = locations.value.orEmpty() - location
    }
}

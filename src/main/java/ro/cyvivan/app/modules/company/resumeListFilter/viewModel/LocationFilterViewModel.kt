/*
 * Reads the saved CV filter once, when the view model is built. From then on, edits to the cities
 * and radius stay only in LiveData until saveFilters writes them back into that same filter
 * object. Only the newest location search may post suggestions, because each new search cancels
 * the one before it.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The talent search's cities and radius (the saved CV filter's location and radiusInKm), and the
 * cities suggested for what is typed.
 */
class LocationFilterViewModel(application: Application) : AndroidViewModel(application) {
    private val filterHelper = ResumeFilterHelper(DataStoreManager(application))
    /**
     * saveFilters writes back this copy, so its other fields keep the values read here.
     */
    private val filter: CvFilter = filterHelper.getSavedFilters()

    val onLoadLocationList = MutableLiveData<ArrayList<String>>(ArrayList(filter.location.orEmpty()))
    val onLoadRadius = MutableLiveData(filter.radiusInKm)
    val onSearchSuggestions = MutableLiveData<ArrayList<String>>()

    private var searchJob: Job? = null

    fun searchLocation(text: String) {
        if (text.isBlank()) return
        // Cancelling the older search keeps a slow earlier reply from replacing the suggestions
        // for newer text.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                val places = JobsApiClient.instance.getApi().getSuggestedLocations(text).body().orEmpty()
                onSearchSuggestions.value = places.mapTo(ArrayList()) { it.locality }
            } catch (e: Exception) {
                // A cancelled search must not clear the suggestions; only real failures set an
                // empty list.
                if (e is CancellationException) throw e
                onSearchSuggestions.value = ArrayList()
            }
        }
    }

    fun addLocation(location: String) {
        val list = onLoadLocationList.value.orEmpty()
        // A new list object is posted each time, so observers get a fresh value; blank names and
        // duplicates are ignored.
        if (location.isNotBlank() && location !in list) onLoadLocationList.value = ArrayList(list + location)
    }

    fun removeLocation(location: String) {
        onLoadLocationList.value = ArrayList(onLoadLocationList.value.orEmpty() - location)
    }

    /** Stores the chosen cities and radius in the saved CV filter, which the talent search reads. */
    fun saveFilters() {
        filter.location = ArrayList(onLoadLocationList.value.orEmpty())
        // A missing radius is saved as 0.
        filter.radiusInKm = onLoadRadius.value ?: 0
        filterHelper.saveFilters(filter)
    }
}

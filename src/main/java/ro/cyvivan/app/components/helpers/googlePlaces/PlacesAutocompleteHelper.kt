/*
 * Turns a text query into Google Places autocomplete suggestions mapped to Place objects.
 * getPlacesAutoComplete biases the search around the saved location or a fixed rectangle, filters
 * by the types chosen for the PlacesSearchType, and sends the request. forwardSuccess and
 * forwardFailure turn the asynchronous outcome into a list for the same result callback. That
 * callback also gets an empty list on blank input or thrown exceptions.
 */
package ro.cyvivan.app.components.helpers.googlePlaces

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.entity.Place
import timber.log.Timber

object PlacesAutocompleteHelper {
  
  /**
   * Built anew on each read: a rectangle from latitude 43.5 to 48.5 and longitude 20.0 to 30.0,
   * used when no location is saved.
   */
  val roBounds: RectangularBounds
    get() = RectangularBounds.newInstance(
      LatLng(43.5, 20.0), // SW
      LatLng(48.5, 30.0)  // NE
    )

  private fun forwardSuccess(success: (List<Place>) -> Unit, searchType: PlacesSearchType, response: FindAutocompletePredictionsResponse){
    // Latitude and longitude are set to 0.0. FULL_ADDRESS keeps the whole prediction text, other
    // types keep only the primary part, and null means no text styling.
    val mapped = response.autocompletePredictions.map { prediction ->
      Place(
        prediction.placeId,
        0.0,
        0.0,
        if (searchType == PlacesSearchType.FULL_ADDRESS) prediction.getFullText(null).toString() else prediction.getPrimaryText(null).toString()
      )
    }
    success(mapped)
  }

  private fun forwardFailure(failure:(List<Place>) -> Unit, exception: Exception){
    Timber.e(exception.message)
    failure(emptyList())
  }
  
  fun getPlacesAutoComplete(
    placesClient: PlacesClient,
    searchType: PlacesSearchType,
    query: String,
    result: (List<Place>) -> Unit
  ) {
    if (query.isBlank()) {
      result(emptyList())
      return
    }
    
    val savedLocation = LocationHelper.getSavedLocation()
    
    val requestBuilder = FindAutocompletePredictionsRequest.builder()
      .setQuery(query)
      .setLocationBias(
        savedLocation?.let {
          CircularBounds.newInstance(LatLng(it.latitude, it.longitude), 50_000.0) // 50km in meters
        } ?: roBounds
      )
    
    val types = when (searchType) {
      PlacesSearchType.LOCATION -> listOf("locality", "sublocality", "administrative_area_level_1", "administrative_area_level_2", "country")
      PlacesSearchType.CITY -> listOf("locality")
      PlacesSearchType.FULL_ADDRESS -> listOf<String>()
    }
    
    val request = requestBuilder.setTypesFilter(types).build()

    // Only errors thrown while starting the call land in the catch blocks, and a failed request
    // arrives through the failure listener, so result may run later or right away.
    try{
      placesClient.findAutocompletePredictions(request)
        .addOnSuccessListener { response -> forwardSuccess(result, searchType, response) }
        .addOnFailureListener { exception -> forwardFailure(result, exception) }
    }catch (e: IllegalStateException){
      Timber.e(e.message)
      result(emptyList())
    }catch (e: Exception){
      Timber.e(e.message)
      result(emptyList())
    }
  }
}

/*
 * Turns a location into a place name through the Geocoder getAddress extension. The lookup result
 * is captured through a callback into a local variable and returned.
 */
package ro.cyvivan.app.components.location

import android.location.Geocoder
import android.location.Location
import ro.cyvivan.app.components.extensions.getAddress

class LocationAddressProvider(
    private val geoCoder: Geocoder
) {

    fun getCityFromLocation(location: Location?): String {
        var county = ""
        // A null location skips the lookup and yields an empty string.
        location?.let {
            geoCoder.getAddress(it.latitude, it.longitude) { address ->
                address?.let { resolved ->
                    // Falls back to the sub-admin area, then the feature name, when no locality is known
                    county = when {
                        !resolved.locality.isNullOrEmpty() -> resolved.locality!!
                        !resolved.subAdminArea.isNullOrBlank() -> resolved.subAdminArea!!
                        !resolved.featureName.isNullOrEmpty() -> resolved.featureName!!
                        else -> ""
                    }
                }
            }
        }

        // Holds only what the callback had assigned by the time getAddress returned; otherwise it
        // is still the empty string.
        return county
    }
}

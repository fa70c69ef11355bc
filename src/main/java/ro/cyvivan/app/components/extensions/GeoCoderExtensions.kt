/*
 * Resolves a coordinate to at most one Address and passes it to the callback, which receives null
 * on no match, on a geocoder error or on any thrown exception.
 */
package ro.cyvivan.app.components.extensions

import android.location.Address
import android.location.Geocoder
import android.os.Build

fun Geocoder.getAddress(latitude: Double, longitude: Double, address: (Address?) -> Unit) {
    // From API 33 the listener delivers the result asynchronously; below that, the lookup blocks
    // the calling thread.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        try {
            this.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    address(addresses.firstOrNull())
                }

                override fun onError(errorMessage: String?) {
                    address(null)
                }
            })
        } catch (e: Exception) {
            address(null)
        }
    } else {
        try {
            @Suppress("DEPRECATION")
            val addresses = this.getFromLocation(latitude, longitude, 1)?.firstOrNull()
            address(addresses)
        } catch (e: Exception) {
            address(null)
        }
    }
}

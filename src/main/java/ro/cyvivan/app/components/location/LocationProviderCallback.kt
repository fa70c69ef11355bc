/*
 * Receives a location request's result, or null when none was obtained.
 */
package ro.cyvivan.app.components.location

import android.location.Location

interface LocationProviderCallback {
    fun onLocationReceived(location: Location?)
}

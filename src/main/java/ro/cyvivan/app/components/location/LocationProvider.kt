/*
 * Obtains one device location fix through the fused location client and reports it, or null, to
 * the callback. start() first clears any earlier request. It then registers a single-update
 * high-accuracy request on the main looper and arms a timeout on that same looper. A fix, a
 * request failure or the timeout reports to the callback and then calls stop(), which unregisters
 * the request and cancels the timeout. A shared locationReceived flag keeps the failure and
 * timeout paths from reporting null after a fix has arrived.
 */
package ro.cyvivan.app.components.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import org.hamcrest.TimberLog

class LocationProvider(
    context: Context?,
    val fragment: Fragment?,
    var callback: LocationProviderCallback
) {

    private val client: FusedLocationProviderClient
    private var locationCallback: LocationCallback? = null

    private var timeoutHandler: Handler? = null
    private var timeoutRunnable: Runnable? = null

    var context: Context? = context

    constructor(activity: Activity, callback: LocationProviderCallback) : this(activity, null, callback)

    init {
        // Falls back to the fragment's activity when no context is passed; with neither,
        // construction throws.
        this.context = context ?: fragment?.activity
            ?: throw IllegalArgumentException("Context must not be null for LocationProvider")
        client = LocationServices.getFusedLocationProviderClient(this.context!!)
    }

    /**
     * Interval 0 with setMaxUpdates(1) asks for a single update, and setDurationMillis ends the
     * request after the same 5000 ms that the timeout uses.
     */
    private fun getLocationRequest(): LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0)
            .setMaxUpdates(1)
            .setDurationMillis(DEFAULT_LOCATION_TIMEOUT_MILLIS)
            .build()

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Clears any previous callback and timeout, so a repeated start() does not leave two
        // requests or two timeouts active.
        stop()

        // A fresh flag is made for each request and is captured by that request's callback,
        // failure listener and timeout.
        var locationReceived = false

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Set before reporting so the failure and timeout paths treat this request as
                // answered.
                locationReceived = true

                val location: Location? = locationResult.lastLocation
                callback.onLocationReceived(location)
                stop()
            }

            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                if (!locationAvailability.isLocationAvailable) {
                    TimberLog.w()
                }
            }
        }

        client.requestLocationUpdates(
            getLocationRequest(),
            locationCallback!!,
            Looper.getMainLooper()
        ).addOnFailureListener { e ->
            e.message
            TimberLog.w()
            // A failure reports null only if no fix has already been delivered.
            if (!locationReceived) {
                callback.onLocationReceived(null)
                stop()
            }
        }

        // Both the timeout and the location callback run on the main looper, so they do not run at
        // the same time.
        timeoutHandler = Handler(Looper.getMainLooper()).also {
            timeoutRunnable = Runnable {
                if (!locationReceived) {
                    TimberLog.w()
                    callback.onLocationReceived(null)
                    stop()
                }
            }
            it.postDelayed(timeoutRunnable!!, LocationProvider.DEFAULT_LOCATION_TIMEOUT_MILLIS)
        }
    }

    fun start() {
        requestLocationUpdates()
    }

    /** True from start() until a fix, a failure or the timeout is handled, or stop() is called. */
    val isStarted: Boolean
        get() = locationCallback != null

    /**
     * After the first call, both the callback and the timeout fields are null, so later calls do
     * nothing.
     */
    fun stop() {
        locationCallback?.let {
            client.removeLocationUpdates(it)
            locationCallback = null
        }

        // When no runnable is stored, removing a new empty one matches nothing and has no effect.
        timeoutHandler?.removeCallbacks(timeoutRunnable?: Runnable { })
        timeoutHandler = null
        timeoutRunnable = null
    }

    companion object {
        /**
         * Five seconds, used both as the request duration and as the timeout delay.
         */
        const val DEFAULT_LOCATION_TIMEOUT_MILLIS = 5000L
    }
}

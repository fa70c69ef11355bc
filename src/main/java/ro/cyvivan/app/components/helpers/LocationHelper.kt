/*
 * Keeps the last location in AppStorage as JSON holding only latitude and longitude, with its save
 * time under a second key. saveLocation writes both keys or clears them. getSavedLocation rebuilds
 * a Location while the entry is under a week old, and clears both keys when data is missing,
 * stale, blank or unreadable.
 */
package ro.cyvivan.app.components.helpers

import android.location.Location
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import ro.cyvivan.app.components.storage.AppStorage

object LocationHelper {
    private const val KEY_NAME = "PREF_LOCATION"
    private const val KEY_CREATED_AT = "${KEY_NAME}_CREATED_AT"
    /**
     * One week in milliseconds: 1000*60*60*24*7 = 604,800,000; the trailing L makes the product a
     * Long.
     */
    private const val DATA_AVAILABILITY = 1000 * 60 * 60 * 24 * 7L // 1 week

    private val objectMapper = ObjectMapper().also {
        it.registerModule(KotlinModule.Builder().build())
    }

    private fun removeSavedLocation() {
        AppStorage.apply {
            remove(KEY_NAME)
            remove(KEY_CREATED_AT)
        }
    }

    /**
     * null, if nothing was saved, the saved location is too old or it cannot be read
     */
    fun getSavedLocation(): Location? {
        val savedLocation = AppStorage
        // Without a timestamp nothing counts as saved, so it returns without clearing anything.
        if (!savedLocation.contains(KEY_CREATED_AT)) return null

        // A timestamp without data is removed so that the two keys stay paired.
        if (!savedLocation.contains(KEY_NAME)) {
            removeSavedLocation()
            return null
        }

        val createdAt = savedLocation.getLong(KEY_CREATED_AT, 0L)
        // For example, a save made 8 days ago gives a diff above DATA_AVAILABILITY, so the entry
        // is dropped.
        var diff = System.currentTimeMillis() - createdAt

        // clean old location
        if (diff >= DATA_AVAILABILITY) {
            removeSavedLocation()
            return null
        }

        val strLocation = savedLocation.getString(KEY_NAME, "")
        if (strLocation.isBlank()) {
            removeSavedLocation()
            return null
        }

        try {
            val location = objectMapper.readValue<SerializableLocation>(
                strLocation,
                object : TypeReference<SerializableLocation>() {})

            // Only latitude and longitude are restored; the provider name is fixed and other
            // fields keep their defaults.
            val clonedLocation = Location("acmework_saved_provider")
            clonedLocation.latitude = location.latitude
            clonedLocation.longitude = location.longitude

            return clonedLocation
        } catch (e: Exception) {
            removeSavedLocation()
        }

        return null
    }

    /** Records whether the user let the app read the location (the job list asks for it). */
    fun setLocationPermissionGranted(granted: Boolean) {
        AppStorage.set("PREF_LOCATION_PERMISSION_GRANTED", granted)
    }

    fun saveLocation(location: Location?) {
        // A null location clears any saved one rather than keeping an older value.
        if (location == null) {
            removeSavedLocation()
            return
        }

        try {
            val locationData = SerializableLocation(location.latitude, location.longitude)
            val stringLocation = objectMapper.writeValueAsString(locationData)

            AppStorage.apply {
                set(KEY_NAME, stringLocation)
                set(KEY_CREATED_AT, System.currentTimeMillis())

                getLong(KEY_CREATED_AT, -1L)
                getString(KEY_NAME, "")
            }
        } catch (e: Exception) {
            // If serializing or writing fails, both keys are removed.
            removeSavedLocation()
        }
    }
}

package ro.cyvivan.app.modules.common.liveInterview.helper

import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.filterable.LocationTooltipOpenApi
import ro.cyvivan.app.modules.common.liveInterview.helper.LiveInterviewDomainHelper.objectMapper

/**
 * The place the live interview looks for matches in first, as the location screen saved it
 * (PREF_LIVE_LOCATION, JSON), and its exclusive switch: whether only that place counts.
 */
object LiveInterviewLocationHelper {
    private const val KEY_LOCATION = "PREF_LIVE_LOCATION"
    private const val KEY_EXCLUSIVE = "PREF_LIVE_LOCATION_EXCLUSIVE"

    /** The chosen place; null for none (the whole country). */
    var storedLocation: LocationTooltipOpenApi?
        get() = try {
            if (AppStorage.contains(KEY_LOCATION)) objectMapper.readValue(AppStorage.getString(KEY_LOCATION), LocationTooltipOpenApi::class.java) else null
        } catch (e: Exception) {
            null
        }
        set(value) {
            if (value == null) AppStorage.remove(KEY_LOCATION) else AppStorage.set(KEY_LOCATION, objectMapper.writeValueAsString(value))
        }

    /** The exclusive switch; null until it was set. */
    var storedCounty: Boolean?
        get() = if (AppStorage.contains(KEY_EXCLUSIVE)) AppStorage.getBoolean(KEY_EXCLUSIVE) else null
        set(value) {
            if (value == null) AppStorage.remove(KEY_EXCLUSIVE) else AppStorage.set(KEY_EXCLUSIVE, value)
        }

    val locationTooltipOpenApi: LocationTooltipOpenApi? get() = storedLocation

    val isReady: Boolean? get() = storedCounty
}

/*
 * Defines a filter set of type T that stores itself as one object under keyName in AppPreferences
 * through GSONStorage. Implementers supply the key, the reflected classType used to read it back,
 * the defaults, and the title, emptiness and count logic.
 */
package ro.cyvivan.app.components.helpers.filters.contract

import java.lang.reflect.Type

import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.storage.GSONStorage
import ro.cyvivan.components.storage.preferences.AppPreferences

interface FilterInterface <T : Any> {
    val localStorage: AppPreferences
    val keyName: String
    val classType: Type

    fun defaultFilters(): T

    fun saveFilters(filters: T) {
        GSONStorage.saveObjectToPreferences(localStorage, keyName, filters)
    }

    fun getSavedFilters(): T {
        // When the stored read yields null, the implementer's fresh defaults are returned, so
        // callers never get null.
        return GSONStorage.getObjectFromPreferences(localStorage, keyName, classType) ?: defaultFilters()
    }

    fun clearFilters() {
        GSONStorage.removeObjectFromPreferences(localStorage, keyName)
    }

    fun buildTitle(filters: T, placeholder: String): UiText

    fun isEmpty(filters: T): Boolean

    fun countActiveFilters(filters: T): Int

    companion object {
        const val DEFAULT_RADIUS_IN_KM = 30
    }
}

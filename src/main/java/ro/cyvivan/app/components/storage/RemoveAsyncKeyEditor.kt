/*
 * Edit action for a DataStore edit block that deletes one preference name, whatever type its value
 * was stored under.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.*

/**
 * Helper for removing a key
 */
internal class RemoveAsyncKeyEditor(private val key: String) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        // Removing an absent key does nothing, so the five removals need no check for which type
        // exists.
        preferences.remove(stringPreferencesKey(key))
        preferences.remove(intPreferencesKey(key))
        preferences.remove(longPreferencesKey(key))
        preferences.remove(doublePreferencesKey(key))
        preferences.remove(booleanPreferencesKey(key))
    }
}

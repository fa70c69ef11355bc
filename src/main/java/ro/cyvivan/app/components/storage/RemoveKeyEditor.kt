/*
 * Edit transform that clears a single key name under the string, int, long, double and boolean key
 * types.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.*

/**
 * Helper edit action for removing a specific key from DataStore.
 */
internal class RemoveKeyEditor(private val key: String) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        // Each typed key is built from the same name, and removing one that is absent leaves
        // preferences unchanged.
        preferences.remove(stringPreferencesKey(key))
        preferences.remove(intPreferencesKey(key))
        preferences.remove(longPreferencesKey(key))
        preferences.remove(doublePreferencesKey(key))
        preferences.remove(booleanPreferencesKey(key))
    }
}

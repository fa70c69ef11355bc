/*
 * Edit action that clears several key names in one pass. Each name is removed under the string,
 * int, long, double and boolean key types, so a single edit call covers the whole list.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.*

/**
 * Helper edit action for removing multiple keys from DataStore.
 */
internal class RemoveKeysEditor(private val keys: Array<out String>) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        // An empty array leaves preferences untouched, and a duplicate name only repeats removals
        // that then find nothing.
        keys.forEach { key ->
            preferences.remove(stringPreferencesKey(key))
            preferences.remove(intPreferencesKey(key))
            preferences.remove(longPreferencesKey(key))
            preferences.remove(doublePreferencesKey(key))
            preferences.remove(booleanPreferencesKey(key))
        }
    }
}

package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Helper edit action for removing multiple keys from DataStore.
 */
internal class RemoveKeysEditor(private val keys: Array<out String>) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        // An empty array leaves preferences unchanged, and a repeated name is harmless.
        keys.forEach { key ->
            preferences.remove(PreferencesKeys.stringKey(key))
            // One removal per typed key is needed, because the same name may be stored under any
            // of these types.
            preferences.remove(PreferencesKeys.intKey(key))
            preferences.remove(PreferencesKeys.longKey(key))
            preferences.remove(PreferencesKeys.doubleKey(key))
            preferences.remove(PreferencesKeys.booleanKey(key))
        }
    }
}

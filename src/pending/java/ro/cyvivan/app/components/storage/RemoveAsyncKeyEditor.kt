package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Helper for removing a key
 */
internal class RemoveAsyncKeyEditor(private val key: String) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        // Removes the name under each typed key in turn; a type that is not stored changes
        // nothing.
        preferences.remove(PreferencesKeys.stringKey(key))
        preferences.remove(PreferencesKeys.intKey(key))
        preferences.remove(PreferencesKeys.longKey(key))
        preferences.remove(PreferencesKeys.doubleKey(key))
        preferences.remove(PreferencesKeys.booleanKey(key))
    }
}

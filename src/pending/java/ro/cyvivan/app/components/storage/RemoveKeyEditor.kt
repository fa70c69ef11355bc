package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

/**
 * Helper edit action for removing a specific key from DataStore.
 */
internal class RemoveKeyEditor(private val key: String) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        // Keys are typed, so removing a name takes one removal per type; absent keys are ignored.
        preferences.remove(PreferencesKeys.stringKey(key))
        preferences.remove(PreferencesKeys.intKey(key))
        preferences.remove(PreferencesKeys.longKey(key))
        preferences.remove(PreferencesKeys.doubleKey(key))
        preferences.remove(PreferencesKeys.booleanKey(key))
    }
}

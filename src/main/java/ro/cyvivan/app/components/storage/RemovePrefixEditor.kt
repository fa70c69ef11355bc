package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Helper edit action for removing all keys starting with a prefix.
 */
internal class RemovePrefixEditor(private val prefix: String) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        // Collect keys to remove first, then remove them
        val keysToRemove = mutableListOf<Preferences.Key<*>>()
        // Matches are gathered first so no removal happens while asMap() is being iterated.
        preferences.asMap().forEach { (key, _) ->
            if (key.name.startsWith(prefix)) {
                keysToRemove.add(key)
            }
        }
        // Removes each matched key with its own stored type, whatever that type is.
        keysToRemove.forEach { key ->
            preferences.remove(key)
        }
    }
}

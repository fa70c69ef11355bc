/*
 * Empties a mutable preferences object by removing each key it holds.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.clear() {
    asMap().keys.forEach { key ->
        remove(key)
    }
}

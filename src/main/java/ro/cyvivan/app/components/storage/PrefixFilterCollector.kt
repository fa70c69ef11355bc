/*
 * Filters each emitted Preferences snapshot down to the entries whose key name begins with prefix.
 * It forwards the resulting map downstream, even when no key matches and the map is empty.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PrefixFilterCollector<T>(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val prefix: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emitted values must be Preferences, or this cast throws.
        val preferences = value as Preferences
        val result = mutableMapOf<String, Any?>()

        // Include all keys that start with the prefix
        for ((key, v) in preferences.asMap()) {
            if (key.name.startsWith(prefix)) {
                result[key.name] = v
            }
        }

        collector.emit(result)
    }
}

/*
 * Wraps a Preferences flow so that collecting it yields a fresh map for each upstream snapshot,
 * holding only the entries whose key name starts with prefix.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefixFilterFlow(
    private val flow: Flow<Preferences>,
    private val prefix: String
) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect { preferences ->
            val result = mutableMapOf<String, Any?>()

            // Include all keys that start with the prefix
            for ((key, value) in preferences.asMap()) {
                if (key.name.startsWith(prefix)) {
                    result[key.name] = value
                }
            }

            // Emits once per upstream snapshot, even when nothing matched or the matching entries
            // are unchanged.
            collector.emit(result)
        }
    }
}

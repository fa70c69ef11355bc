/*
 * Collector that reads one String key from each emitted Preferences snapshot and passes it on, or
 * passes defaultValue when the key is missing.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StringFlowCollector<T>(
    private val collector: FlowCollector<String>,
    private val preferencesKey: Preferences.Key<String>,
    private val defaultValue: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be Preferences, or this cast throws.
        val preferences = value as Preferences
        collector.emit(preferences[preferencesKey] ?: defaultValue)
    }
}

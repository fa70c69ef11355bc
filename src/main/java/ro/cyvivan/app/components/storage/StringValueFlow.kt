/*
 * Turns a Preferences flow into a String flow for one key, and emits defaultValue for any snapshot
 * where the key is unset.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringValueFlow(
    private val flow: Flow<Preferences>,
    private val preferencesKey: Preferences.Key<String>,
    private val defaultValue: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every upstream snapshot produces one emission, including snapshots where the value did
        // not change.
        flow.collect { preferences ->
            collector.emit(preferences[preferencesKey] ?: defaultValue)
        }
    }
}

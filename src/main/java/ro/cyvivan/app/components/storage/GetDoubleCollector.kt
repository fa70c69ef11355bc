/*
 * Maps each Preferences snapshot to the Double stored under preferencesKey and emits it
 * downstream, or emits defaultValue when the entry is missing.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class GetDoubleCollector(
    private val collector: FlowCollector<Double>,
    private val preferencesKey: Preferences.Key<Double>,
    private val defaultValue: Double
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit((value[preferencesKey] ?: defaultValue))
    }
}

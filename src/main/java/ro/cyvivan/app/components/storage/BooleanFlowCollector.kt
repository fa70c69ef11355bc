/*
 * Adapts a Boolean collector to receive whole Preferences snapshots, forwarding for each snapshot
 * the value stored under preferencesKey, or defaultValue when that key is absent.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val preferencesKey: Preferences.Key<Boolean>,
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[preferencesKey] ?: defaultValue)
    }
}

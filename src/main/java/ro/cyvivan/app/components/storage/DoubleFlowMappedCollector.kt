package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the Double stored under [key], or [defaultValue] when it is absent.
 */
class DoubleFlowMappedCollector(
    private val collector: FlowCollector<Double>,
    private val key: Preferences.Key<Double>,
    private val defaultValue: Double,
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits once per snapshot, even if this key is unchanged, and a stored defaultValue looks
        // like absence.
        collector.emit(value[key] ?: defaultValue)
    }
}

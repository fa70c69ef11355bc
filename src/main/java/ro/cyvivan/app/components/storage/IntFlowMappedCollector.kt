package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the Int stored under [key], or [defaultValue] when it is absent.
 */
class IntFlowMappedCollector(
    private val collector: FlowCollector<Int>,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int,
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emission suspends until downstream returns, so a slow consumer delays the handling of
        // later snapshots.
        collector.emit(value[key] ?: defaultValue)
    }
}

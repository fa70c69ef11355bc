package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the Int stored under [key], or [defaultValue] when it is absent.
 */
class IntMappedCollector(
    private val collector: FlowCollector<Int>,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int,
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A snapshot without key yields defaultValue, and unchanged snapshots still emit, so
        // duplicate values are possible.
        collector.emit(value[key] ?: defaultValue)
    }
}

package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the Long stored under [key], or [defaultValue] when it is absent.
 */
class LongMappedCollector(
    private val collector: FlowCollector<Long>,
    private val key: Preferences.Key<Long>,
    private val defaultValue: Long,
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key gives defaultValue, and repeated snapshots emit repeated values because
        // nothing filters duplicates.
        collector.emit(value[key] ?: defaultValue)
    }
}

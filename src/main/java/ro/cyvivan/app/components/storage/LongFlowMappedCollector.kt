package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the Long stored under [key], or [defaultValue] when it is absent.
 */
class LongFlowMappedCollector(
    private val collector: FlowCollector<Long>,
    private val key: Preferences.Key<Long>,
    private val defaultValue: Long,
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An exception thrown by downstream emit escapes here and ends the upstream collection.
        collector.emit(value[key] ?: defaultValue)
    }
}

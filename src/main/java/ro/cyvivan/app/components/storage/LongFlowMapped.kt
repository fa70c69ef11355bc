package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a preferences flow to the Long stored under [key], or [defaultValue] when it is absent.
 */
class LongFlowMapped(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Long>,
    private val defaultValue: Long,
): Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Completion and cancellation follow the upstream flow, and this wrapper never ends
        // collection on its own.
        flow.collect(LongFlowMappedCollector(collector, key, defaultValue))
    }
}

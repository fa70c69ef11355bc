package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a preferences flow to the Long stored under [key], or [defaultValue] when it is absent.
 */
class LongMappedFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Long>,
    private val defaultValue: Long,
): Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Collection stays in the caller's coroutine context, and this class adds no buffering,
        // dispatching or error handling.
        flow.collect(LongMappedCollector(collector, key, defaultValue))
    }
}

package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a preferences flow to the Int stored under [key], or [defaultValue] when it is absent.
 */
class IntMappedFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int,
): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Nothing is read until collect runs, and each collector gets its own upstream
        // subscription and snapshots.
        flow.collect(IntMappedCollector(collector, key, defaultValue))
    }
}

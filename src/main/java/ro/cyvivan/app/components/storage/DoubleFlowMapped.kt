package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a preferences flow to the Double stored under [key], or [defaultValue] when it is absent.
 */
class DoubleFlowMapped(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Double>,
    private val defaultValue: Double,
): Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        // Each collect starts a new upstream collection, and upstream errors propagate to the
        // caller because nothing here catches them.
        flow.collect(DoubleFlowMappedCollector(collector, key, defaultValue))
    }
}

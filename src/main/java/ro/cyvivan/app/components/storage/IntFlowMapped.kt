package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a preferences flow to the Int stored under [key], or [defaultValue] when it is absent.
 */
class IntFlowMapped(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int,
): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // A fresh wrapper per collect call keeps concurrent collections independent, and upstream
        // failures propagate unchanged to the caller.
        flow.collect(IntFlowMappedCollector(collector, key, defaultValue))
    }
}

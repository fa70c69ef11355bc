/*
 * Exposes a Preferences flow as a Flow of Boolean: each collect subscribes to the source through a
 * new BooleanFlowCollector, so every snapshot the source emits reaches the caller as one Boolean.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowMappedFlow(
    private val source: Flow<Preferences>,
    private val preferencesKey: Preferences.Key<Boolean>,
    private val defaultValue: Boolean
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanFlowCollector(collector, preferencesKey, defaultValue))
    }
}

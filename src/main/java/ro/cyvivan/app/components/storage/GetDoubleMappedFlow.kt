/*
 * Presents a Preferences flow as a Double flow; each collection subscribes to the source through a
 * new GetDoubleCollector, so one value is emitted per snapshot.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetDoubleMappedFlow(
    private val source: Flow<Preferences>,
    private val preferencesKey: Preferences.Key<Double>,
    private val defaultValue: Double
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        source.collect(GetDoubleCollector(collector, preferencesKey, defaultValue))
    }
}

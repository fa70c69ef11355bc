/*
 * Turns a Preferences flow into a Boolean flow that reports, for each snapshot, whether the given
 * key name is present, by collecting through ContainsCollector.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContainsMappedFlow(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ContainsCollector(collector, key))
    }
}

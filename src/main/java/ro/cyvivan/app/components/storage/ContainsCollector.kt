/*
 * For each Preferences snapshot, tells a downstream Boolean collector whether a value is stored
 * under the given name, emitting true or false once per snapshot rather than the stored value.
 */
package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

class ContainsCollector(
    private val collector: FlowCollector<Boolean>,
    private val key: String
) : FlowCollector<Preferences> {
    // The key counts as present if it is stored under any of the supported value types.
    override suspend fun emit(value: Preferences) {
        // The checks short-circuit left to right, so the first key found stops the rest; an empty
        // snapshot runs all five checks and emits false.
        collector.emit(
            value.contains(stringPreferencesKey(key)) ||
                value.contains(intPreferencesKey(key)) ||
                value.contains(longPreferencesKey(key)) ||
                value.contains(doublePreferencesKey(key)) ||
                value.contains(booleanPreferencesKey(key))
        )
    }
}

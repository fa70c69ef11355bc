/*
 * Passes only true values on to the wrapped collector; false values are dropped.
 */
package ro.cyvivan.app.components.compose.view

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringFlowCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) { if(value) collector.emit(value) }
}

/*
 * Wraps a Boolean flow so collectors receive only its true values, routing upstream emissions
 * through a FilteringFlowCollector.
 */
package ro.cyvivan.app.components.compose.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) { upstream.collect(FilteringFlowCollector<Boolean>(collector)) }
}

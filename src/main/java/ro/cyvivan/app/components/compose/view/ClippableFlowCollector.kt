/*
 * Sets the flag to true on each emitted value, ignoring the value itself.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ClippableFlowCollector<T>(private val isClippable: MutableState<Boolean>) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    isClippable.value = true
  }
}

package ro.cyvivan.app.components.compose.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

class ClippabilityObserver(
  private val clippedState: State<Boolean>,
  private val clippableState: MutableState<Boolean>
) {
  // Marks the row as clippable as soon as its text is reported clipped.
  suspend fun observe() {
    // Re-emits only when the read value changes between snapshots.
    val flow = snapshotFlow { clippedState.value }
    // Suspends until cancelled; clippable stays true even if text later fits.
    FilteredFlow(flow).collect(ClippableFlowCollector<Boolean>(clippableState))
  }
}

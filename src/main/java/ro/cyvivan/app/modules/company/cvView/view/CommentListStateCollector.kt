/*
 * Starts collecting one of the activity's view-model flows. Kind 0 feeds uiState to a list
 * collector, and any other kind feeds cvState to an operation collector. collectLatest cancels
 * unfinished handling when a newer value arrives.
 */
package ro.cyvivan.app.modules.company.cvView.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CommentListStateCollector(private val activity: CommentListActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    when(kind) {
      0 -> activity.apply {
        viewModel.uiState.collectLatest(CommentListCollector(this, 0))
      }
      else -> activity.apply {
        viewModel.cvState.collectLatest(CommentListCollector(this, 1))
      }
    }
  }
}

/*
 * Suspends while collecting one view-model flow into the activity's views, with the flow chosen by
 * `mode`, and returns only when that flow completes. Mode 0 shows or hides the spoken-languages
 * section and feeds the AI interview adapter. Any other mode turns education-delete results into
 * progress state and the last-search list.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import kotlinx.coroutines.flow.collectLatest
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.components.network.api.ApiEmptyResult
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult

internal suspend fun EditCvActivity.observeFlows(mode: Int) {
    when (mode) {
        // collectLatest cancels a block still running when a new value arrives. Visibility follows
        // this emission.
        0 -> resumeViewModel.spokenLanguages.collectLatest {
            // The section is hidden whenever the emitted collection is empty.
            bindings.layoutSpokenLanguages.root.setVisible(it.toList().isNotEmpty())
            aiInterviewListAdapter.submitList(
                it.toList()
            ) {
               // This callback runs after the adapter has committed the new list, then forces a
               // full rebind and switches the scrollbar off and on again.
               bindings.aiInterviewListView.run {
                   adapter?.notifyDataSetChanged()
                   refreshDrawableState()
                   isVerticalScrollBarEnabled = false
                   isVerticalScrollBarEnabled = true
               }

            }
        }
        else ->  lastSearchViewModel.educationDeleteResult.collectLatest {
            // `ApiEmptyResult` shows progress. A message result hides progress and binds its data.
            // An error only hides progress and leaves the list as it was.
            when (it) {
                is ApiEmptyResult -> showProgress(true)
                is ApiMessageResult -> {
                    showProgress(false)
                    bindings.layoutLastSearch.root.setVisible(!it.data.isNullOrEmpty())
                    // Each item is copied with `copy()` before submission, so the adapter holds
                    // new instances. Null data is passed as null.
                    lastSearchListAdapter.submitList(it.data?.map { item -> item.copy() }, null)
                }
                is ApiErrorResult -> showProgress(false)
            }
        }
    }
}

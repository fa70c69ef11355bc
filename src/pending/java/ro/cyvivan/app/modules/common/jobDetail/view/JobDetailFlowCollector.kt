/*
 * Case 1 follows the screen state for the job now shown. It drops states that belong to another
 * job and records the slug on the state. Then it replaces that job's page state in the pager
 * adapter and rebuilds the options menu. The other cases pass API responses to
 * JobDetailView.handleApiResponse. collectLatest cancels an unfinished block when a newer value
 * arrives.
 */
package ro.cyvivan.app.modules.common.jobDetail.view

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.collectLatest
import java.util.Objects

// The remainder of collectFlow (src/main/java): cases 1 to 3, on JobDetailView and view-model
// members no file holds; JobDetailView.initViews shows each page state, EmployerJobDetailActivity
// observes the owner's answers. Collects one of the view model's flows, chosen by caseIndex.
suspend fun JobDetailView.collectFlowPending(caseIndex: Int) {
    when (caseIndex) {
        1 -> {
            viewModel.screenState.collectLatest { jobDetailScreenState ->
                val slug = if (viewModel.showsSingleJob || viewModel.isPreviewMode)
                    viewModel.jobSlug
                else
                    pagerAdapter.slugs().getOrNull((binding.viewPager as ViewPager2).currentItem)
                Objects.toString(jobDetailScreenState.jobDetailActions)
                org.hamcrest.TimberLog.d()
                if (slug == null) {
                    return@collectLatest
                }
                // A state is kept if either its own slug or its detail's slug matches the current
                // one.
                if (jobDetailScreenState.jobSlug != slug && jobDetailScreenState.jobDetail?.slug != slug) {
                    return@collectLatest
                }
                // The copy carries the current slug even when only the detail's slug matched. This
                // lets the page lookup below find it.
                val updatedState = jobDetailScreenState.copy(jobSlug = slug)
                val updatedSlug = updatedState.jobSlug
                val adapter = pagerAdapter
                org.hamcrest.TimberLog.d()
                val actions = updatedState.jobDetailActions
                actions?.liked
                actions?.disliked
                org.hamcrest.TimberLog.d()
                // The code edits a copy and submits it, instead of changing the list the adapter
                // shows.
                val list = adapter.differ.currentList.toMutableList()
                // Only the first page with this slug is replaced. The result is -1 when none
                // matches.
                val index = list.indexOfFirst { it.jobSlug == updatedSlug }
                if (index >= 0) {
                    val currentState = list[index]
                    currentState.jobDetailActions?.liked
                    currentState.jobDetailActions?.disliked
                    org.hamcrest.TimberLog.d()
                    // Replace the page state only when it actually changed
                    if (currentState != updatedState) {
                        list[index] = updatedState
                        adapter.submitList(list, null)
                        org.hamcrest.TimberLog.d()
                    } else {
                        org.hamcrest.TimberLog.d()
                    }
                } else {
                    org.hamcrest.TimberLog.w()
                }
                // This runs for every state that passed the slug checks, even one that changed no
                // page.
                invalidateOptionsMenu()
            }
        }
        2 -> {
            // Here this is the JobDetailView receiver.
            viewModel.primaryResponse.collectLatest { p1 ->
                JobDetailView.handleApiResponse(this, p1)
            }
        }
        // 0 (the languages) is built in src/main/java (same path).
        else -> {
            // Every index other than 1 and 2, 0 included, collects secondaryResponse here.
            viewModel.secondaryResponse.collectLatest { p1 ->
                JobDetailView.handleApiResponse(this, p1)
            }
        }
    }
}

package ro.cyvivan.app.modules.candidate.jobDetail.view

import kotlinx.coroutines.flow.collectLatest
import ro.cyvivan.app.modules.common.bia.viewModel.BiaMessageViewModel

// The remainder of CandidateJobDetailFlowCollector (src/main/java): modes 0 and 1, the pager's
// job list from the job list or from Bia's answer, on members no file holds (jobsFlow, submitSlugs,
// currentSlug, loadJob, pageSelected). JobDetailView.initViews and the activity's initViews page
// the list; Bia opens a job alone. Modes 2 and 3 are built there.
class CandidateJobDetailFlowCollectorPending(
    private val mode: Int,
    private val activity: CandidateJobDetailActivity
) {

    suspend fun collect() {
        when (mode) {
            0, 1 -> {
                // Mode 1 needs lazyHelper.value to be a BiaMessageViewModel; the cast throws
                // otherwise.
                val flow = if (mode == 0) activity.jobDataListViewModel.jobsFlow else (activity.lazyHelper.value as BiaMessageViewModel).jobList
                // collectLatest cancels handling of an older list as soon as a newer one arrives.
                flow.collectLatest { jobs ->
                    val slugs = jobs.map { it.slug ?: "" }
                    activity.pagerAdapter.submitSlugs(slugs)
                    // Repositioning happens only while the pager is still on page 0, so list
                    // updates don't pull back a user who has already swiped.
                    if (slugs.isNotEmpty() && activity.binding.viewPager.currentItem == 0) {
                        // A slug not found gives -1, coerced to the first page: slugs [a, b, c]
                        // with currentSlug "x" selects index 0.
                        val currentIndex = slugs.indexOf(activity.jobDetailViewModel.currentSlug).coerceAtLeast(0)
                        activity.binding.viewPager.setCurrentItem(currentIndex, false)
                        // Only the first load before any page selection runs here; afterwards the
                        // page listener drives loading.
                        if (!activity.pageSelected) {
                            slugs.getOrNull(currentIndex)?.let { slug ->
                                activity.jobDetailViewModel.currentSlug = slug
                                activity.jobDetailViewModel.loadJob()
                                activity.pageSelected = true
                            }
                        }
                    }
                }
            }
        }
    }
}

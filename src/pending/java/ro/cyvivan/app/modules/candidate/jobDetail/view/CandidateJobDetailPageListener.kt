/*
 * A ViewPager2 callback switches the job-detail view model to the job under each selected page and
 * asks for more jobs near the pager's end. For a new slug, it stops the current tracking, resets
 * the screen state to loading with detail and actions cleared, sets currentSlug, and then calls
 * loadJob.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view

import androidx.viewpager2.widget.ViewPager2
import org.hamcrest.TimberLog
import ro.cyvivan.app.components.helpers.JobDetailTrackingHelper
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource

class CandidateJobDetailPageListener(private val activity: CandidateJobDetailActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        TimberLog.d()
        if (!activity.jobDetailViewModel.isLoadingDetail && !activity.jobDetailViewModel.isLoadingNext) {
            JobListSource.jobList
        }
        // getOrNull yields null for a position beyond the submitted slugs, which skips the reload.
        val slug = activity.pagerAdapter.slugs.getOrNull(position)
        TimberLog.d()
        // Reselecting the page already shown does not reload it.
        if (slug != null && slug != activity.jobDetailViewModel.currentSlug) {
            // The tracking name depends on whether the session is authenticated.
            JobDetailTrackingHelper.stopTracking(if (activity.session.isAuthenticated) "job_detail" else "apps_non_reg_job_detail")
            with(activity.jobDetailViewModel) {
                // Clears the previous job's content before the new one loads.
                screenStateFlow.value = screenStateFlow.value.copy(
                    isLoading = true,
                    isLoadingActions = false,
                    jobDetail = null,
                    jobDetailActions = null,
                    triggerAction = null
                )
                currentSlug = slug
                loadJob()
            }
        }
        // Set even when no reload happened.
        activity.pageSelected = true
        TimberLog.d()
        if (!activity.jobDetailViewModel.isLoadingDetail && !activity.jobDetailViewModel.isLoadingNext) {
            // Near the end of the pager, ask the list view model for more jobs
            val distance = activity.pagerAdapter.itemCount - position
            // With 20 items, position 17 gives a distance of 3 and requests the next page, while
            // position 16 gives 4 and does not.
            if (distance <= 3 && !JobListSource.isRefreshing && JobListSource.hasMore) {
                activity.jobDataListViewModel.requestNextPage()
            }
        }
    }
}

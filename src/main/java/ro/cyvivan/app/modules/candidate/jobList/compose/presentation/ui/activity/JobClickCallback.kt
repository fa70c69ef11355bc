/*
 * Handles the job list's clicks and impressions. caseIndex 0 reads the arguments as a JobData and
 * its position, opens the job detail screen through jobDetailLauncher and records a click. Any
 * other value reads them as a job slug and position and records an impression. Both paths take the
 * list type, tracking source and tracking helper from the activity's view model.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.content.Intent
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType

class JobClickCallback(private val caseIndex: Int, private val activity: BaseJobListActivity) :
    Function2<Any, Any, Unit> {

    override fun invoke(p1: Any, p2: Any) {
        when (caseIndex) {
            0 -> {
                // Arguments of the wrong type throw ClassCastException.
                val jobData = p1 as JobData
                val jobPosition = p2 as Int
                val viewModel = activity.getViewModel()

                // This is set before the launch, so selectedJob already holds this job when the
                // result comes back through onJobDetailResult.
                viewModel.selectedJob = jobData
                activity.jobDetailLauncher.launch(
                    Intent(activity, CandidateJobDetailActivity::class.java)
                        .putExtra("job_id", jobData.id)
                        .putExtra("job_slug", jobData.slug)
                        .putExtra("R_ID", viewModel.trackingSource)
                        .putExtra("job_search_id", viewModel.searchId)
                        .putExtra("job_position", jobPosition)
                        .putExtra("job_data_list_type", viewModel.getListType().id)
                )
                val trackHelper = viewModel.trackingHelper
                // JobListScreenType.valueOf looks up the JobListType's name, so it throws
                // IllegalArgumentException for a list type with no screen type of the same name. A
                // null slug is tracked as an empty string.
                trackHelper.trackJobClick(
                    jobData.slug.orEmpty(),
                    jobPosition,
                    JobListScreenType.valueOf(viewModel.getListType().name),
                    viewModel.trackingSource,
                )
            }
            else -> {
                val jobSlug = p1 as String
                val jobListImpressionPosition = p2 as Int
                val viewModel = activity.getViewModel()

                val trackHelper = viewModel.trackingHelper
                trackHelper.trackJobImpression(
                    jobSlug,
                    jobListImpressionPosition,
                    JobListScreenType.valueOf(viewModel.getListType().name),
                    viewModel.trackingSource,
                )
            }
        }
    }
}

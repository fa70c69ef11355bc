/*
 * Runs a card action for one job shown inside a chat message, with kind picking the action. Kind 0
 * applies: it records the slug and the "apply" action in JobListSource, tracks the click, and
 * launches CandidateJobDataActionsActivity through the activity's launcher with the job's extras.
 * Kind 1 calls viewJob with false, and any other kind calls it with true. The job's position is
 * its index in the message's job list.
 */
package ro.cyvivan.app.modules.common.bia.view

import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventAction
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType

class JobActionHandler(
    private val activity: BiaChatActivity,
    private val job: JobData,
    private val message: BiaMessage,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // indexOf returns -1 when the job is not in the message's list, for example if an
                // equal job is missing.
                val position = message.jobList.indexOf(job)
                JobListSource.jobSlug = job.slug
                JobListSource.jobAction = "apply"
                activity.viewModel.trackJobCardChat(job, position, TrackEventAction.APPLY)
                val jobActionsLauncher = activity.jobActionsLauncher
                val createIntent =
                    activity.createIntent(CandidateJobDataActionsActivity::class.java)
                createIntent.putExtra("job_slug", job.slug)
                createIntent.putExtra("job_title", job.title)
                createIntent.putExtra("job_action", "apply")
                // job_position is only set for a real index, so a -1 position is left out of the
                // intent.
                if (position != -1) createIntent.putExtra("job_position", position)
                createIntent.putExtra("list_type", JobListScreenType.FRESH)
                createIntent.putExtra("placement", "from_list")
                createIntent.putExtra("job_id", job.id)
                jobActionsLauncher.launch(createIntent)
            }

            1 -> {
                // Unlike the apply path, here the index is passed on even when it is -1.
                activity.viewJob(job, message.jobList.indexOf(job), false)
            }

            else -> {
                activity.viewJob(job, message.jobList.indexOf(job), true)
            }
        }
    }
}

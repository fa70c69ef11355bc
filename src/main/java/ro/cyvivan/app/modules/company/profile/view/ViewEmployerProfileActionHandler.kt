/*
 * Turns two-argument item actions from the employer profile screen into activity launches. Variant
 * 0 gets a resume entry and an action name and opens CvActionsActivity through cvActionsLauncher
 * with a CvActionsData extra. Any other variant gets a job and an action id and stores the id in
 * the view model's searchKeyword. It then toggles the favourite, starts the apply flow or opens an
 * interview screen. ViewEmployerProfileResultHandler later reads the stored searchKeyword to
 * decide how to update the returned job.
 */
package ro.cyvivan.app.modules.company.profile.view

import android.content.Intent
import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventAction
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.app.modules.company.cvActions.view.CvActionsActivity

class ViewEmployerProfileActionHandler(private val variant: Int, private val activity: ViewEmployerProfileActivity) : Function2<Any?, Any?, Unit>
{
    override fun invoke(p1: Any?, p2: Any?) {
        val host = activity
        
        when (variant) {
            0 -> {
                val user = p1 as ResumeDataForList
                val action = p2 as String
                // The extra key cv_actions_data is the same key that
                // ViewEmployerProfileResultHandler's variant 0 reads back.
                host.cvActionsLauncher.launch(
                    Intent(host, CvActionsActivity::class.java).apply {
                        putExtra(
                            "cv_actions_data",
                            CvActionsData(action, 0, "", "", user)
                        )
                        putExtra("R_ID", "")
                    }
                )
            }

            else -> {
                val item = p1 as JobData
                val actionId = p2 as String
                
                // searchKeyword is set before the branch, so even an unmatched action id replaces
                // any pending value.
                host.viewModel.searchKeyword = actionId

                // An action id that matches no case has no effect beyond the searchKeyword
                // assignment.
                when (actionId) {
                    "favorite" -> {
                        host.updateFavourite(item, false)
                    }

                    "undo_favorite" -> {
                        host.updateFavourite(item, true)
                    }

                    "apply" -> {
                        // indexOfJob is computed twice, once for tracking and once for the
                        // job_position extra.
                        host.viewModel.trackJobAction(item.slug.orEmpty(), host.viewModel.indexOfJob(item), TrackEventAction.APPLY)
                        host.jobActionLauncher.launch(host.createIntent(CandidateJobDataActionsActivity::class.java).apply {
                            putExtra("job_id", item.id)
                            putExtra("job_slug", item.slug)
                            putExtra("slug", host.viewModel.employerId)
                            putExtra("job_title", item.title)
                            // When this flow returns, the result handler finds the job by the
                            // returned job_id and sets its appliedAt, because searchKeyword holds
                            // "apply".
                            putExtra("job_action", "apply")
                            putExtra("job_position", host.viewModel.indexOfJob(item))
                        })
                    }

                    "complete_ai_video_interview", "complete_ai_audio_interview", "complete_ai_text_interview" -> {
                        host.viewModel.trackJobAction(item.slug.orEmpty(), host.viewModel.indexOfJob(item), TrackEventAction.INTERVIEW)

                        val launcher = host.jobActionLauncher
                        // The video-interview id is the only remaining case here, so it falls
                        // through to JobAiInterviewActivity.
                        val intentClass = when (actionId) {
                            "complete_ai_audio_interview" -> JobAudioInterviewActivity::class.java
                            "complete_ai_text_interview" -> JobTextInterviewActivity::class.java
                            else -> JobAiInterviewActivity::class.java
                        }

                        launcher
                            .launch(
                                host.createIntent(intentClass).apply {
                                    // Interview screens receive only the slug, unlike the apply
                                    // flow's longer list of extras.
                                    putExtra("job_slug", item.slug)
                                }
                            )
                    }
                }
            }
        }
    }
    
}

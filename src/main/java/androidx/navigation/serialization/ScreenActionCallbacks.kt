package androidx.navigation.serialization

import android.content.Intent

import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventAction
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobListActivity

// App code in a library package. Only kind 5 (a job card's action on the job lists) is written
// here; the whole first-commit file waits in src/pending/java (same path): kinds 0-4 are library
// code, and the Bia chat's, the resume videos' and the job editor's kinds serve screens built in
// another form.
/**
 * Bundles several unrelated three-argument callbacks into one function type. `target` is the
 * receiver, cast differently in each branch, and `kind` picks the branch.
 */
class ScreenActionCallbacks(
    val target: Any?,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Each branch casts its arguments to fixed types, so a caller passing other types for its
     * `kind` gets a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val owner = target
        when (kind) {
            5 -> {
                val activity = owner as BaseJobListActivity
                val job = p1 as JobData
                val position = p2 as Int
                val action = p3 as String
                // Pending action and job are stored for every action, including ones the `when`
                // below ignores; the launchers' result completes them.
                activity.getViewModel().pendingAction = action
                activity.getViewModel().pendingJob = job
                when (action) {
                    "apply" -> {
                        activity.getViewModel().trackJobAction(job, position, TrackEventAction.APPLY)

                        // A null slug is passed as an empty string. `applyToJob` runs only if
                        // `handleAction` invokes the lambda.
                        activity.jobActionHelper.handleAction(job.slug ?: "", "apply", "easy_apply") {
                            activity.applyToJob(job, position)
                        }
                    }

                    "complete_ai_video_interview",
                    "complete_ai_text_interview",
                    "complete_ai_audio_interview" -> {

                        activity.getViewModel().trackJobAction(
                            job = job,
                            position = position,
                            action = TrackEventAction.INTERVIEW)

                        // Any interview action other than text or audio, that is the video one,
                        // opens JobAiInterviewActivity.
                        val activityClass = when (action) {
                            "complete_ai_text_interview" -> JobTextInterviewActivity::class.java
                            "complete_ai_audio_interview" -> JobAudioInterviewActivity::class.java
                            else -> JobAiInterviewActivity::class.java
                        }
                        val intent = Intent(activity, activityClass)
                        // The slug is put as is, so the extra may hold null.
                        intent.putExtra("job_slug", job.slug)
                        activity.interviewLauncher.launch(intent)
                    }

                    "favorite" -> activity.toggleFavorite(job, position, false)
                    "undo_favorite" -> activity.toggleFavorite(job, position, true)
                }
            }

            else -> throw IllegalStateException("kind $kind is not in the build")
        }

        return Unit
    }
}

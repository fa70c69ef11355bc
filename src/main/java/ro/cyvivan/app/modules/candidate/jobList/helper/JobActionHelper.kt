package ro.cyvivan.app.modules.candidate.jobList.helper

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatDialog
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.jobDetail.view.JobDetailView

/**
 * Runs the job actions of a list or detail screen (apply, save, interview) for a signed-in user,
 * and sends a guest to sign in first, with the job and the action to finish afterwards.
 */
class JobActionHelper(val activity: Activity) {

    val authManagerLazy = lazy { AuthManager.get() }

    /** The confirmation dialog currently shown for a job, if any. */
    var dialog: AppCompatDialog? = null

    /** The action confirmed in the dialog; it runs once the user is signed in. */
    var pendingDialogAction: (() -> Unit)? = null

    /**
     * Runs the action at once for a signed-in user. A guest gets the sign-in screen on the given
     * tab, told which job and action to resume (and, from a job detail, the search it came from).
     */
    fun runOrPromptSignIn(jobSlug: String, action: String, tab: String, block: () -> Unit) {
        if (authManagerLazy.value.isAuthenticated) {
            block()
            return
        }
        val intent = Intent(activity, AuthActivity::class.java)
        if (jobSlug.isNotEmpty()) {
            // The routing screen opens the job's detail (placement job_detail), which runs the action.
            intent.putExtra("job_slug", jobSlug)
            intent.putExtra("placement", "job_detail")
            intent.putExtra("trigger_action", action)
        }
        intent.putExtra("selected_tab", tab)
        // From a job opened out of a search, the sign-in screen keeps that search for the account.
        (activity as? JobDetailView)?.getJobDetailViewModel()?.jobSearchId?.takeIf { it.isNotEmpty() }
            ?.let { intent.putExtra("job_search_id", it) }
        activity.startActivity(intent)
    }

    fun handleAction(jobSlug: String, action: String, tab: String, block: () -> Unit) =
        runOrPromptSignIn(jobSlug, action, tab, block)

    /**
     * True when the job's card offers its actions: to a guest (who is sent to sign in first) or to
     * a user who has not applied to it yet.
     */
    fun needsSignIn(job: JobData): Boolean = !authManagerLazy.value.isAuthenticated || job.appliedAt.isNullOrEmpty()

    fun onDialogAction(jobId: String, title: String, subtitle: String) {
        runOrPromptSignIn(jobId, title, subtitle) { pendingDialogAction?.invoke() }
    }

    companion object {
        /** The user applied and the job still has interview questions left to answer. */
        @JvmStatic
        fun hasAppliedWithQuestions(job: JobData): Boolean =
            !job.appliedAt.isNullOrEmpty() && !job.unansweredJobInterviewQuestions.isNullOrEmpty()
    }
}

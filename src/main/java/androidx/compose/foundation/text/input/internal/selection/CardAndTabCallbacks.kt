package androidx.compose.foundation.text.input.internal.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.R
import kotlin.reflect.KClass
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import ro.cyvivan.app.modules.common.bia.view.JobActionHandler
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.auth.Role
import ro.cyvivan.app.modules.common.bottomMenuDialogs.EmployerMenuDialog
import ro.cyvivan.app.modules.common.bottomMenuDialogs.ProfileMenuDialog
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.common.compose.launchActivity
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.CallbackDispatcher

/**
 * Merged lambda class of the minified build (app code, not Compose's): [kind] picks the body.
 * Only the built screens' cases are written here: 7, a Bia answer's job card action ([first] its
 * holder, [second] the message; told the job and the action); 8, a Bia answer's candidate card
 * action (told the candidate and "call" or "message": the CV opens on it); 9, the bottom bar's tab
 * callback of BaseScreen ([first] the Context, [second] the KClass of the screen showing the bar).
 */
class CardAndTabCallbacks(val kind: Int, val first: Any?, val second: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            7 -> {
                val activity = (first as RecyclerView.ViewHolder).itemView.context as BiaChatActivity
                val job = p1 as JobData
                when (val action = p2 as String) {
                    "apply" -> JobActionHandler(activity, job, second as BiaMessage, 0)()
                    // Saving runs in the apply host too; the card shows it once it is done.
                    "favorite", "undo_favorite" -> {
                        JobListSource.jobSlug = job.slug
                        JobListSource.jobAction = action
                        activity.jobActionsLauncher.launch(Intent(activity, CandidateJobDataActionsActivity::class.java)
                            .putExtra("job_slug", job.slug).putExtra("job_action", action).putExtra("job_id", job.id))
                    }
                    else -> activity.openInterview(job, action)
                }
            }
            8 -> {
                val holder = first as RecyclerView.ViewHolder
                holder.itemView.context.startActivity(Intent(holder.itemView.context, EmployerCvViewActivity::class.java)
                    .putExtra("user_slug", (p1 as ResumeDataForList).slug)
                    .putExtra("user_action", if (p2 == "call") "contact_options" else "message"))
            }
            9 -> {
                val itemId = p1 as Int
                val activityClass = p2 as KClass<out Activity>
                // The Profile tab (a menu icon) opens the profile menu, and a company's Hire tab the
                // employer menu (my jobs, add a job), whose chosen class the screen's
                // CallbackDispatcher 2 or 1 opens (premium and a new job through the company's gate);
                // a tap on the tab of the screen already shown opens nothing; another tab brings its
                // screen forward (launchActivity reorders an open one to the front).
                if (itemId == R.id.nav_profile && first is BaseNavActivity) {
                    ProfileMenuDialog(first) { CallbackDispatcher(first, 2)(it) }.show()
                } else if (itemId == R.id.nav_hire && first is BaseNavActivity && AuthManager.get().hasRole(Role.COMPANY)) {
                    EmployerMenuDialog(first) { CallbackDispatcher(first, 1)(it) }.show()
                } else if (activityClass != second) {
                    launchActivity(first as Context, activityClass)
                }
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}

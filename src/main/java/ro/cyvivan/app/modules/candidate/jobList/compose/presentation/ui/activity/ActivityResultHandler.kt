/*
 * Routes the results of screens launched from BaseJobListActivity back to its view model, and the
 * mode given at construction picks the route. Modes 0 and 1 refresh the jobs on RESULT_OK. Mode 2
 * is used by intentLauncher and reloads after the filter hub. Any other mode, such as the 3 used
 * by signInLauncher and interviewLauncher, finishes the view model's pendingJob and pendingAction,
 * so both must be set before that screen is launched.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.app.modules.common.notificationsPermission.activity.NotificationsPermissionActivity

class ActivityResultHandler(
    private val activity: BaseJobListActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {
    /**
     * The mode is fixed for each launcher, so one instance always handles the results of the same
     * kind of screen.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.getViewModel().refreshJobs()
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.getViewModel().refreshJobs()
                }
            }
            // The filter hub saves its choice: a changed search reloads through the filters' collector.
            2 -> activity.getViewModel().run {
                // When the filters are unchanged, the list still reloads through load(false).
                if (getFilterHelper().getSavedFilters() != savedFiltersState.value) resetFilters() else load(false)
            }
            else -> onPendingActionResult(result)
        }
    }

    // Completes the job action that was pending while the user went through the launched screen.
    private fun onPendingActionResult(result: ActivityResult) {
        // On a cancel, pendingJob and pendingAction stay set, so they are still there for the next
        // result.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val viewModel = activity.getViewModel()
        val job = viewModel.pendingJob
        // Only pendingJob is cleared and pendingAction is kept. A later OK result for the same
        // action therefore finds job null. For apply, that gives a null url, so only
        // requestInAppReview(null) runs.
        viewModel.pendingJob = null
        when (viewModel.pendingAction) {
            "apply" -> {
                val ownApplyUrl = job?.ownApplyUrl
                val slug = job?.slug
                // Only a job with its own apply address shows the dialog. Any other apply goes
                // straight to the review request.
                if (!ownApplyUrl.isNullOrEmpty()) {
                    val openOwnApply = {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ownApplyUrl)))
                        activity.requestInAppReview(slug)
                    }
                    // The OK button checks and sets this flag, so openOwnApply runs at most once
                    // from it. The same flag is passed to the show listener that does the timed
                    // redirect.
                    val handled = Ref.BooleanRef()
                    val dialog = with(MaterialAlertDialogBuilder(activity)) {
                        setTitle(activity.getString(R.string.msg_external_application))
                        setMessage(activity.getString(R.string.msg_own_apply_redirect))
                        setPositiveButton(android.R.string.ok) { _, _ ->
                            if (!handled.element) {
                                handled.element = true
                                openOwnApply()
                            }
                        }
                        create()
                    }
                    // Redirects on its own when the user does not confirm in time: the OK button
                    // counts the seconds down (activity.timeoutMillis), then the dialog closes and
                    // the address opens.
                    dialog.setOnShowListener(DialogShowListener(activity, dialog, handled, androidx.compose.foundation.lazy.JobListCallbacks(activity, openOwnApply)))
                    dialog.show()
                } else {
                    activity.requestInAppReview(slug)
                }
            }
            "complete_ai_video_interview" -> activity.getViewModel().load(false)
            "complete_ai_text_interview" -> activity.getViewModel().load(false)
            "complete_ai_audio_interview" -> activity.getViewModel().load(false)
            else -> {}
        }
        // This second when runs after the first one for the same action. An apply therefore also
        // gets its job copied with appliedAt set to the current date. For favorite, a job copied
        // with liked = true and disliked = false goes to onJobUpdated in the view model's scope. A
        // null job updates nothing.
        when (viewModel.pendingAction) {
            "favorite" -> job?.copy(liked = true, disliked = false)?.let { updatedJob ->
                viewModel.viewModelScope.launch { viewModel.onJobUpdated(updatedJob) }
            }
            "apply" -> job?.copy(appliedAt = DateUtil.getCurrentDate())?.let { updatedJob ->
                viewModel.viewModelScope.launch { viewModel.onJobUpdated(updatedJob) }
            }
            "undo_favorite" -> job?.copy(liked = false, disliked = false)?.let { updatedJob ->
                viewModel.viewModelScope.launch { viewModel.onJobUpdated(updatedJob) }
            }
        }
        // The notifications permission check follows every OK pending result, whatever the action
        // was.
        if (PermissionsHelper.notificationsPermissionNotGranted(activity)) {
            val intent = Intent(activity, NotificationsPermissionActivity::class.java)
            intent.putExtra("trigger", "trigger_application")
            activity.startActivity(intent)
        }
    }
}

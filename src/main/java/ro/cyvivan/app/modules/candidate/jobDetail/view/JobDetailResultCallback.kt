/*
 * Handles results that come back to the job detail screen, with the behaviour chosen by an op
 * fixed at construction. Op 0 reloads the job details when the result is RESULT_OK. For any other
 * op, a RESULT_OK result replays the job view model's pending action. Favorite and undo_favorite
 * are performed and passed to the list view model and to JobListSource. Apply can show a countdown
 * redirect dialog, records the application the same way, and can open bulk apply for similar jobs.
 * A pending action that matches neither case does nothing.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref
import org.hamcrest.TimberLog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource

class JobDetailResultCallback(
    private val activity: CandidateJobDetailActivity,
    private val op: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (op == 0) {
            if (result.resultCode == Activity.RESULT_OK) {
                activity.getJobDetailViewModel().loadJobDetails("")
            }
        } else {
            result.resultCode
            activity.getJobDetailViewModel().pendingAction
            TimberLog.d(arrayOfNulls<Any>(0))
            with(activity.getJobDetailViewModel()) {
                if (result.resultCode == Activity.RESULT_OK) {
                    val pendingActionCopy = pendingAction
                    if (pendingActionCopy != null) {
                        when (pendingActionCopy) {
                            "favorite", "undo_favorite" -> {
                                // Any value that reaches this branch and is not favorite becomes
                                // undo_favorite.
                                val trimmedPendingAction: String = if (pendingAction == "favorite") "favorite" else "undo_favorite"
                                performAction(trimmedPendingAction)
                                // The list is updated only when this screen has a job list view
                                // model; a missing slug is passed as an empty string.
                                if (activity.jobDataListViewModel != null) {
                                    activity.updateJob(getJobDetail()?.slug ?: "", androidx.navigation.internal.StringLambdas(trimmedPendingAction, 6))
                                }
                                if (isFromList) {
                                    // When opened from the job list, the action and the job slug
                                    // are stored in JobListSource before the Bia view model
                                    // applies them.
                                    JobListSource.jobAction = trimmedPendingAction
                                    // A missing slug is stored here as null, unlike the empty
                                    // string passed to updateJob.
                                    JobListSource.jobSlug = getJobDetail()?.slug
                                    activity.biaViewModel.applyPendingJobAction()
                                }
                            }
                            "apply" -> {
                                // Jobs with their own apply URL redirect after a short countdown dialog
                                if ((jobDetailState.value as JobDetailScreenState).jobDetail?.hasOwnApplyUrl == true) {
                                    // Op 4 falls into JobDetailAction's default branch, which
                                    // opens the job's own apply URL.
                                    val openApplyUrlAction = JobDetailAction(activity, 4)
                                    // This flag is shared by the dialog's click handler and its
                                    // countdown timer.
                                    val hasClickedApplyWithCv = Ref.BooleanRef()
                                    val builder = MaterialAlertDialogBuilder(activity).apply {
                                        setTitle(activity.getString(R.string.msg_external_application))
                                        setMessage(activity.getString(R.string.msg_own_apply_redirect))
                                        setPositiveButton(android.R.string.ok, com.stripe.android.financialconnections.lite.DialogButtonListeners(3))
                                    }
                                    // show() does not block, so the code below runs at once while
                                    // the countdown is still ticking.
                                    builder.create().apply {
                                        setOnShowListener(ApplyDialogShowListener(hasClickedApplyWithCv, openApplyUrlAction, this))
                                        show()
                                    }
                                }
                                // This runs whether or not the redirect dialog was shown.
                                performAction("apply")
                                if (activity.jobDataListViewModel != null) {
                                    activity.updateJob(getJobDetail()?.slug ?: "", okio.internal.ScreenLambdas(11))
                                }
                                // The order is the same as for favorites: JobListSource is filled
                                // before applyPendingJobAction is called.
                                if (isFromList) {
                                    JobListSource.jobAction = "apply"
                                    JobListSource.jobSlug = getJobDetail()?.slug
                                    activity.biaViewModel.applyPendingJobAction()
                                }
                                // Bulk apply is offered only when there is at least one similar
                                // job.
                                if (jobDetailState.value.totalNrSimilarJobs > 0) {
                                    val intent = activity.createIntent(BulkApplyActivity::class.java)
                                    intent.putExtra("job_slug", getJobDetail()?.slug)
                                    intent.putExtra("R_ID", rId)
                                    activity.extraResultLauncher.launch(intent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

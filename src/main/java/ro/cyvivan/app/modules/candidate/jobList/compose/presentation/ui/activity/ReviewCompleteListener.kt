/*
 * Once the review info request completes, this launches the review flow on the activity; a failed
 * task is ignored and nothing is shown.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewCompleteListener(
    private val reviewManager: ReviewManager,
    private val activity: BaseJobListActivity
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // task.result is read only after isSuccessful, because reading it on a failed task
            // throws.
            val reviewInfo = task.result
            reviewManager.launchReviewFlow(activity, reviewInfo)
        }
    }
}

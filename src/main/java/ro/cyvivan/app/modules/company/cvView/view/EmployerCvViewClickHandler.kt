/*
 * Routes a click on the employer CV view to a screen or action, chosen by the clickType fixed when
 * the handler is built. Each instance is invoked with the clicked value, and only type 7 reads
 * that value. Types 1 to 4 pass fixed codes to the activity's openCvAction. Types 5 and 8 start
 * their screens through the activity's result launchers, so a result comes back. The remaining
 * types start activities directly.
 */
package ro.cyvivan.app.modules.company.cvView.view

import ro.cyvivan.app.modules.candidate.editCv.view.AiInterviewVideoListActivity
import android.content.Intent
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.modules.common.cvView.view.BaseCvViewActivity
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.app.modules.company.cvActions.view.CvActionsActivity

/**
 * Implementing Function1 lets an instance stand in wherever an (Any) -> Unit click callback is
 * expected.
 */
class EmployerCvViewClickHandler(val activity: EmployerCvViewActivity,
                                 val clickType: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (clickType) {
            0 -> {
                activity.startActivity(
                    Intent(activity, WalletActivity::class.java)
                )
            }
            1 -> {
                activity.openCvAction(4)
            }
            2 -> {
                    activity.openCvAction(21)
            }
            3 -> {
                activity.openCvAction(3)
            }
            4 -> {
                activity.openCvAction(22)
            }
            5 -> {
                activity.cvActionsLauncher
                    .launch(
                        Intent(activity, CvActionsActivity::class.java).apply {
                            // The result handler reads a CvActionsData back under this same
                            // "cv_actions_data" key, so changing the key here breaks that round
                            // trip.
                            putExtra("cv_actions_data", CvActionsData(
                                "contact_options",
                                activity.viewModel.operationJob,
                                activity.viewModel.resume
                            ))
                            // rId may be null, so an empty string is sent instead and the extra is
                            // always a String.
                            putExtra("R_ID", activity.viewModel.rId ?:"")
                        })
            }
            6 -> {
                activity.startActivity(
                    Intent(activity, BiaEvaluationInDetailActivity::class.java).apply {
                        // If the resume has no application, the extra is put as null.
                        putExtra("evaluation", activity.viewModel.resume.application?.evaluation)
                    }
                    )
            }
            7 -> {
                // Only this branch reads value, and any argument that is not an InterviewVideoItem
                // throws ClassCastException here.
                val item = value as InterviewVideoItem
                activity.startActivity(
                    Intent(activity, AiInterviewVideoListActivity::class.java).apply {
                        putExtra("video_list", BaseCvViewActivity.getInterviewVideos(activity.viewModel.resume))
                        putExtra("api_request_id", activity.viewModel.rId)
                        putExtra("user_slug", activity.viewModel.userSlug)
                        // indexOf matches by equals against a freshly built list; clicking the
                        // third video gives 2, and an item not found (-1) opens the viewer at the
                        // first video.
                        val position = BaseCvViewActivity.getInterviewVideos(activity.viewModel.resume).indexOf(item)
                        putExtra(
                            "video_position",
                            if (position == -1) 0 else position
                        )
                    }
                    )
            }
            8 -> {
                activity.commentListLauncher.launch(
                    Intent(activity, CommentListActivity::class.java).apply {
                        putExtra("user_slug", activity.viewModel.userSlug)
                    }
                )
            }
            else -> {
                // Every clickType outside 0 to 8, negatives included, calls openEditComment with
                // null.
                activity.openEditComment(null)
            }
        }
    }

}

/*
 * Turns callbacks from the stories screen into work. Each call gets three untyped arguments and
 * casts them by mode, so the caller must pass them in the expected order and types or a cast
 * throws. In story mode, like and dislike go through the activity's auth gate as a
 * ResumeActionCallback, share opens a system chooser, and refresh records a card click before an
 * auth-gated follow-up. In impression mode it records an interview-video view at most once per
 * user slug while the activity lives.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.activity

import android.content.Intent
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.event.trackingMicroservice.TrackListType
import ro.cyvivan.app.components.event.trackingMicroservice.TrackVideoSource
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.DislikeContract
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.LikeContract
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.ShareAction
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.StoriesAction
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.StoriesRefreshAction

// Mode 0 handles story actions; any other mode tracks interview video impressions.
class StoriesActionHandler(
    private val activity: StoriesActivity,
    private val mode: Int
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when(mode) {
            0 -> {
                val resume = first as ResumeDataForList
                val index = second as Int
                val action = third as StoriesAction

                // The action's undo flag becomes the callback's value; mode 0 selects a like and 1
                // a dislike.
                if (action is LikeContract) {
                    val undo = action.undo
                    activity.requireAuth(ResumeActionCallback(activity, resume, undo, 0))
                } else if (action is DislikeContract) {
                    val undo = action.undo
                    activity.requireAuth(ResumeActionCallback(activity, resume, undo, 1))
                } else if (action is ShareAction) {
                    // The shared text is the localized message, a blank line, then a link built
                    // from the resume slug.
                    val shareUrl = "https://www.careers-portal.example/stories?ps=${resume.slug}"
                    val shareText = "${activity.getString(R.string.msg_story_share)}\n\n$shareUrl"
                    val sendIntent = Intent().apply {
                        setAction(Intent.ACTION_SEND)
                        putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.msg_story_share))
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        setType("text/plain")
                    }
                    // A null title leaves the chooser with its default heading.
                    activity.startActivity(Intent.createChooser(sendIntent, null))
                } else if (action is StoriesRefreshAction) {
                    // This is tracked before the auth check, so the click is counted even when the
                    // user is sent to sign in.
                    activity.viewModel.trackHelper.trackResumeCardClick(resume.slug, index, TrackListType.STORIES, "")
                    activity.requireAuth(com.stripe.android.payments.core.authentication.CallbackLambdas(25, activity, resume))
                } else {
                    // Any other action type ends the call with NoWhenBranchMatchedException.
                    throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val video = first as InterviewVideoItem
                val index = second as Long
                val rank = third as Long

                // Set.add returns false for a slug already seen, so only the first impression per
                // user is tracked, and a null slug is never tracked.
                if (video.userSlug != null && activity.seenUserSlugs.add(video.userSlug)) {
                    activity.viewModel.trackHelper.trackResumeInterviewListView(
                        slug = video.userSlug ?: "",
                        apiRequestId = "",
                        jobSlug = video.jobSlug,
                        jobTitle = video.jobTitle,
                        questionId = video.id,
                        videoId = video.id,
                        duration = index,
                        timeSpentOn = rank,
                        videoSource = TrackVideoSource.STORIES
                    )
                }
            }
        }
    }
}

/*
 * Hosts the resume videos Compose screen for the user slug given in the intent, and loads that
 * user's videos through the Hilt-provided view model on creation. The screen reports each watched
 * video back through a callback. The activity forwards a tracking event for a video id only the
 * first time that id is reported.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.event.trackingMicroservice.TrackVideoSource
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view.ResumeVideosScreen
import ro.cyvivan.app.modules.common.resumeVideos.presentation.viewModel.ResumeVideosViewModel

@NoMissingInfoCheck
@AndroidEntryPoint
class ResumeVideosActivity : BaseNavActivity() {

    private val viewModel: ResumeVideosViewModel by viewModels()

    /**
     * Holds the ids already reported; add returns false for a repeated id, which skips tracking.
     * The set lives only as long as this activity instance, so a recreated activity starts empty.
     */
    private val trackedItems = LinkedHashSet<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The videos of the user the intent names (user_slug).
        viewModel.loadVideos(intent.getStringExtra("user_slug").orEmpty())
        setContent {
            ResumeVideosScreenWrapper()
        }
    }

    @Composable
    private fun ResumeVideosScreenWrapper(
    ) {
        ResumeVideosScreen(
            viewModel = viewModel,
            slug = intent.getStringExtra("user_slug").orEmpty(),
            // Each video's view is tracked once.
            onVideoTracked = { video, duration, timeSpent ->
                if (trackedItems.add(video.id)) {
                    // A null user slug is sent as an empty string, and the source is always resume
                    // details.
                    viewModel.trackHelper.trackResumeInterviewListView(
                        video.userSlug ?: "", "", video.jobSlug, video.jobTitle, video.questionId, video.id, duration, timeSpent,
                        TrackVideoSource.RESUME_DETAILS
                    )
                }
            },
            onBackPressed = { finish() }
        )
    }
}

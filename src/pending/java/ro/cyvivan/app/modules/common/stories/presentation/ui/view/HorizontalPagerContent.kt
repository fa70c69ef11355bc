/*
 * Renders one pager page as a full-screen story player and, when auto-scroll is on, moves the
 * pager on after the current page's video finishes. The page counts as current only when
 * autoScroll is set, so both playback focus and auto-advance are off otherwise.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.ResumeDataForList

@Composable
fun PagerScope.HorizontalPagerContent(
    page: Int,
    autoScroll: Boolean,
    pagerState: PagerState,
    resumeData: ResumeDataForList,
    scope: CoroutineScope,
    videoContent: (InterviewVideoItem, String, VideoPlaybackInfo) -> Unit,
    isPaused: MutableState<Boolean>
) {

    val isCurrentPage = autoScroll && page == pagerState.currentPage

    // Remembered per pager, page, flag, data and scope so the player gets a stable callback. It
    // re-reads currentPage when called, which ignores late ends from pages no longer shown.
    val onVideoEnded = remember(
        pagerState,
        page,
        autoScroll,
        resumeData,
        scope
    ) {
        {
            val current = pagerState.currentPage
            if (autoScroll && page == current) {
                val next = page + 1
                // Bounded by the video count: with 3 videos, an end on page 2 gives next 3, so the
                // pager stays put.
                if (next < resumeData.videos.size) {
                    scope.launch {
                        pagerState.animateScrollToPage(next)
                    }
                }
            }
        }
    }


    StoryFullScreenVideoPlayer(
        resumeData = resumeData,
        pageIndex = page,
        isCurrentPage = isCurrentPage,
        onVideoClick = null,
        onVideoEnded = onVideoEnded,
        videoItemContent = { videoItem, action, playbackInfo ->
            videoContent(videoItem, action, playbackInfo)
        },
        isPaused = isPaused.value
    )

}

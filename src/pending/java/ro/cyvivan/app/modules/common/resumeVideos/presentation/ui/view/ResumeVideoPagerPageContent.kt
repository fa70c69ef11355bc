/*
 * Builds the content lambda a pager calls per page index: it picks that page's item, compares the
 * index with pagerState.currentPage, and passes both to FullScreenVideoPlayer along with the
 * shared playing flag and remembered callbacks.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.openapi.InterviewVideoItem

/**
 * page must index items, read unchecked; reading isPlayingState inside the lambda recomposes each
 * shown page when the flag changes.
 */
fun ResumeVideoPagerPageContent(
    pagerState: PagerState,
    items: List<InterviewVideoItem>,
    scope: CoroutineScope,
    onVideoAction: (InterviewVideoItem, Long, Long) -> Unit,
    isPlayingState: MutableState<Boolean>
): @Composable PagerScope.(Int) -> Unit = { page ->
    val isCurrentPage = (page == pagerState.currentPage)
    val videoItem = items[page]
    val totalPages = items.size
    val isPlaying = isPlayingState.value

    val storeOwnerFunc: () -> Unit = remember<() -> Unit>(pagerState, page, items, scope) {
        {
            // The scroll runs in the caller's scope, so it outlives this page's composition; from
            // page 4 it animates to page 5.
            scope.launch {
                pagerState.animateScrollToPage(page + 1)
            }
        }
    }

    val videoActionHandler: (InterviewVideoItem, Long, Long) -> Unit = remember(onVideoAction) {
        { videoItem: InterviewVideoItem, timestamp: Long, duration: Long ->
            onVideoAction(videoItem, timestamp, duration)
        }
    }

    FullScreenVideoPlayer(
        videoItem = videoItem,
        currentPage = page,
        totalPages = totalPages,
        isCurrentPage = isCurrentPage,
        modifier = null,
        onPreviousPage = storeOwnerFunc,
        onVideoAction = videoActionHandler,
        isPlaying = isPlaying
    )
}

/*
 * Two pager effects: one animates to the page after each new currentPage, the other jumps without
 * animation to a given page whenever that page changes.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.yield

@Composable
internal fun PagerPageScroller(
    pagerState: PagerState,
    currentPage: Int
) {
    LaunchedEffect(currentPage) {
        // With currentPage 2 the pager animates to page 3.
        pagerState.animateScrollToPage(currentPage + 1)
    }
}

@Composable
internal fun PagerInitialPageSync(
    pagerState: PagerState,
    page: Int
) {
    LaunchedEffect(page) {
        // Let the pager finish its first layout pass before jumping
        yield()
        pagerState.scrollToPage(page)
    }
}

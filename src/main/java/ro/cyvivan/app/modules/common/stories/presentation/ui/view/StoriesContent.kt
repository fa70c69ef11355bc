/*
 * Shows a list of users as a vertical pager of full-height video cards inside a pull-to-refresh
 * container. Four effects keep the pager in step with the list: one calls onFabClick when the
 * current page is near the end, one records the last page shown, one returns to the first page
 * when the list shrinks, and one restores the recorded page when a new list arrives. Pulling to
 * refresh calls onReaction with true. Each card's actions go to onAction together with that card's
 * user and page index.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.StoriesAction
import ro.cyvivan.app.modules.common.stories.presentation.ui.state.StoriesUiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoriesContent(
    uiState: StoriesUiState,
    modifier: Modifier = Modifier,
    userList: List<ResumeDataForList>,
    isActive: Boolean,
    isRefreshing: Boolean,
    onAction: (user: ResumeDataForList, index: Int, action: StoriesAction) -> Unit,
    onVideoTracked: (video: InterviewVideoItem, index: Long, rank: Long) -> Unit,
    onReaction: ((Boolean) -> Unit)? = null,
    onFabClick: (() -> Unit)? = null,
    gridState: LazyListState? = null,
) {
    // Last page recorded by the effect below; the list effects use it to restore the position and
    // reset it to 0 when the list shrinks.
    var lastIndex by remember { mutableIntStateOf(0) }
    // The page count is read from userList.size, so it follows the current list.
    val pagerState = rememberPagerState(pageCount = { userList.size })
    val pullToRefreshState = rememberPullToRefreshState()
    // Size of the previous list, kept so the size effect can tell a shrink from growth.
    var listSize by remember { mutableIntStateOf(userList.size) }
    val coroutineScope = rememberCoroutineScope()
    val padding = dimensionResource(id = R.dimen.gap)

    // Re-runs on a page change, a size change or activation. With 10 users on page 7, 10 - 7 = 3
    // <= 3, so onFabClick is called; on page 6 the gap is 4 and nothing happens. It does nothing
    // while inactive or when the list is empty.
    LaunchedEffect(key1 = pagerState.currentPage, key2 = userList.size, key3 = isActive) {
        if (isActive && userList.isNotEmpty()) {
            if (userList.size - pagerState.currentPage <= 3) {
                onFabClick?.invoke()
            }
        }
    }

    LaunchedEffect(key1 = pagerState.currentPage) {
        if (pagerState.currentPage != lastIndex) {
            lastIndex = pagerState.currentPage
        }
    }

    // Growth only updates listSize. For example, going from 20 to 30 items keeps the page, but
    // going from 20 to 5 items returns to page 0.
    LaunchedEffect(key1 = userList.size) {
        // A shorter list means it was reloaded: start again from the first page
        if (userList.size < listSize) {
            lastIndex = 0
            coroutineScope.launch { pagerState.scrollToPage(0) }
        }
        // Updated after the comparison, so the next change is measured against this size.
        listSize = userList.size
    }

    LaunchedEffect(key1 = userList) {
        // Keep the pager on the last viewed page when the list changes
        if (lastIndex in userList.indices && pagerState.currentPage != lastIndex) {
            pagerState.scrollToPage(lastIndex)
        }
    }

    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = { onReaction?.invoke(true) },
        state = pullToRefreshState,
        modifier = Modifier.fillMaxSize(),
    ) {
        VerticalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = padding),
            pageSpacing = padding,
            pageContent = { page ->
                val user = userList[page]
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = padding),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Only the page the pager is settled on gets autoScroll true. The action
                    // callback is wrapped so the caller also receives the user and the page index.
                    UserVideoItem(
                        user = user,
                        autoScroll = page == pagerState.currentPage,
                        onAction = { onAction(user, page, it) },
                        onVideoTracked = onVideoTracked,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        )
    }
}

/*
 * Shows a list of interview videos as a full-height, rounded-corner horizontal pager, with one
 * page per video. Back and mute buttons sit over the top, and page dots sit over the bottom when
 * there is more than one video. Only the page equal to the pager's current page is told to play.
 * When a video ends, the pager animates to the next page, unless that video was the last one. One
 * volume flag, starting muted, feeds the mute setting of every page. Tracking reports go straight
 * to the caller, and an empty list shows a black box with a message instead.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.openapi.InterviewVideoItem

/**
 * The caller's modifier sets width and placement, while this function fixes the height to the
 * screen height minus the status bar, in both branches.
 */
@Composable
public fun ResumeVideoItem(
    modifier: Modifier,
    slug: String,
    videos: List<InterviewVideoItem>,
    onVideoTracked: (InterviewVideoItem, Long, Long) -> Unit,
    onBackPressed: () -> Unit
) {
    val configuration = LocalConfiguration.current

    // The screen height comes from the configuration in dp. For example, an 800dp screen with a
    // 24dp status bar gives a content height of 776dp.
    val screenHeight: Dp = configuration.screenHeightDp.dp

    val density = LocalDensity.current
    // The status bar inset is read in pixels and converted with the current density. For example,
    // 63px at a density of 2.625 is 24dp.
    val statusBarHeight: Dp = with(density) {
        WindowInsets.statusBars.getTop(density).toDp()
    }
    val resumeContentHeight = screenHeight - statusBarHeight

    val smallPadding = dimensionResource(id = R.dimen.gap)
    val defaultPadding = dimensionResource(id = R.dimen.gap_2x)

    val containerSize = 50.dp
    // The flag is remembered outside the if, so it survives recomposition, and one toggle mutes or
    // unmutes every page together.
    var isVolumeEnabled by remember { mutableStateOf(false) }

    if (videos.isNotEmpty()) {
        // The page count lambda follows the list size, and the pager starts on page 0.
        val pagerState = rememberPagerState { videos.size }
        // onVideoEnd is not a suspend context, so this scope is needed to launch the animated page
        // scroll.
        val coroutineScope = rememberCoroutineScope()

        // Clipping to a rounded shape cuts both the pager and the overlays to the same rounded
        // corners.
        Box(
            modifier = modifier
                .height(height = resumeContentHeight)
                .clip(shape = RoundedCornerShape(defaultPadding))
        ) {
            // Pages not equal to currentPage get isPlaying false, so a swipe stops the old video
            // and starts the new one. With no page spacing, the videos sit edge to edge.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                pageSpacing = 0.dp,
            ) { index ->
                val newIsPageFocused: Boolean = pagerState.currentPage == index
                // A video that ends moves the pager on to the next one.
                FullScreenVideoPlayer(
                    video = videos[index],
                    index = index,
                    count = videos.size,
                    isPlaying = newIsPageFocused,
                    onVideoEnd = { if (index + 1 < videos.size) coroutineScope.launch { pagerState.animateScrollToPage(index + 1) } },
                    onTrackVideo = onVideoTracked,
                    mute = !isVolumeEnabled
                )
            }

            // Box draws later children above earlier ones, so this row lies over the video. Its
            // bottom padding is 0 because it is pinned to the top.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        start = defaultPadding,
                        top = defaultPadding,
                        end = defaultPadding,
                        bottom = 0.dp
                    )
                    .fillMaxWidth(1f)
                    .align(Alignment.TopCenter)
            ) {
                // The back button only calls onBackPressed. All navigation is left to the caller.
                IconButton(
                    onClick = { onBackPressed() },
                    modifier = Modifier
                        .size(size = 48.dp)
                        .background(
                            color = Color.White,
                            shape = CircleShape
                        )
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_left),
                        tint = Color.Black,
                        contentDescription = "delete",
                        modifier = Modifier.size(size = 24.dp)
                    )
                }

                // The click inverts the shared flag, which re-composes every player with the new
                // mute value. The icon shows VolumeUp while sound is on and VolumeOff while muted.
                IconButton(
                    onClick = { isVolumeEnabled = !isVolumeEnabled },
                    modifier = Modifier
                        .size(size = 48.dp)
                        .background(
                            color = Color.White,
                            shape = CircleShape
                        ),
                    content = {
                        Icon(if (isVolumeEnabled) Icons.Default.VolumeUp else Icons.Default.VolumeOff, contentDescription = null, tint = Color.Black)
                    }
                )
            }

            // A single video gets no dot row, since there would be nothing to page between.
            if (videos.size > 1) {
                val dotSize = 6.dp
                // The selected dot is drawn twice as wide as the others but keeps the same 6dp
                // height.
                val selectedDotWidth = 12.dp
                Row(
                    horizontalArrangement = Arrangement.spacedBy(space = dotSize),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = defaultPadding)
                ) {
                    // There is one dot per index, and reading currentPage makes the dots update on
                    // each page change. For example, with 3 videos on page 1 the widths are 6, 12
                    // and 6dp, spaced 6dp apart, and only the middle dot is fully opaque.
                    for (i in 0..<videos.size) {
                        // Determine if this dot is selected (current page)
                        val isSelected = pagerState.currentPage == i
                        // The selected dot is drawn as a wider pill
                        Box(
                            modifier = Modifier
                                .then(
                                    other = if (isSelected)
                                        Modifier
                                            .height(height = dotSize)
                                            .width(width = selectedDotWidth)
                                            .clip(shape = RoundedCornerShape(50))
                                    else
                                        Modifier.size(dotSize).clip(CircleShape)
                                )
                                .background(
                                    color = if (isSelected) Color.White else Color.White.copy(
                                        alpha = 0.5f
                                    )
                                )
                                .align(Alignment.CenterVertically)
                        )
                    }
                }
            }
        }
    } else {
        // This fallback for an empty list keeps the same height as the pager, so the layout does
        // not jump.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(height = resumeContentHeight)
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // The message text is fixed and is not read from string resources.
            Text(
                text = "No videos available",
                color = Color.White,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

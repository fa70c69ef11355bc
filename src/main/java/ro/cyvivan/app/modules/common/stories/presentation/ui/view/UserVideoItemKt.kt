/*
 * Renders one user's interview videos as a card as tall as the screen below the status bar: a
 * horizontal pager of video players, overlaid with the user's profile details, a column of action
 * buttons and, when there are several videos, a page indicator. Only the page the pager is showing
 * is told to autoplay, and one remembered mute flag is passed to every player and flipped by the
 * mute button. Share and refresh events go straight to onAction, reactions are built by
 * StoryReactionAction from onAction, and the players' tracking callbacks go straight to
 * onVideoTracked. With no videos, a black placeholder of the same height is shown instead.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbDownOffAlt
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material.icons.filled.WavingHand
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.view.custom.ApplaudButton
import ro.cyvivan.app.components.compose.view.custom.AsyncImageWithCustomStates
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.ShareAction
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.StoriesAction
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.StoriesRefreshAction

@Composable
fun UserVideoItem(
    user: ResumeDataForList,
    autoScroll: Boolean,
    onAction: (StoriesAction) -> Unit,
    onVideoTracked: (InterviewVideoItem, Long, Long) -> Unit,
    modifier: Modifier
) {
    // The card height is the screen height minus the status bar inset, converted to dp through the
    // current density; for example, an 800dp screen with a 24dp status bar gives a 776dp card.
    val deviceScreenHeight = LocalConfiguration.current.screenHeightDp.dp
    val density = LocalDensity.current
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(this).toDp() }
    val finalHeight = deviceScreenHeight - statusBarHeight
    val smallGap = dimensionResource(id = R.dimen.gap)
    val bigGap = dimensionResource(id = R.dimen.gap_2x)
    val profilePictureSize = 50.dp
    // Held with remember, not rememberSaveable, so the mute choice survives recomposition but
    // resets when the activity is recreated; it is not keyed on user, so it carries over if the
    // same composition is reused for another user.
    val shouldMute = remember { mutableStateOf(false) }

    // The pager and its state are only created when there is at least one video; an empty list
    // takes the placeholder branch at the end.
    if (user.videos.isNotEmpty()) {
        // pageCount is a lambda, so the pager reads user.videos.size when it needs the count
        // rather than capturing it once.
        val pagerState = rememberPagerState(pageCount = { user.videos.size })
        val scope = rememberCoroutineScope()

        Box(modifier = modifier
            .height(finalHeight)
            .clip(RoundedCornerShape(bigGap))) {
            // The overlays below are drawn after the pager in the same Box, so they sit on top of
            // the video and receive touches in their own areas.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                pageSpacing = 0.dp
            ) { pageIndex ->
                Column(Modifier.fillMaxSize()) {
                    // The third argument is true only for the page equal to currentPage and only
                    // when autoScroll is set; for example, on page 1 of 3, neighbouring pages the
                    // pager has composed get false.
                    StoryFullScreenVideoPlayer(
                        user,
                        pageIndex,
                        autoScroll && pageIndex == pagerState.currentPage,
                        modifier = Modifier.weight(1F),
                        onVideoEnded = {},
                        onTrackVideo = onVideoTracked,
                        isMuted = shouldMute.value
                    )
                }
            }

            // Top row with profile picture, position and company
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(listOf(MaterialTheme.customColors.darkGrey, MaterialTheme.customColors.darkGrey.copy(alpha = 0F)))
                    )
                    .padding(bigGap)
            ) {
                // The end padding of profilePictureSize plus smallGap makes the title and company
                // text stop short of the 48dp action column, which is drawn over the same
                // top-right corner.
                Row(
                    modifier = Modifier.padding(end = profilePictureSize + smallGap),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Profile picture
                    AsyncImageWithCustomStates(
                        model = user.imgUrl ?: "",
                        contentDescription = null,
                        modifier = Modifier
                            .size(profilePictureSize)
                            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.gap_0_5x))),
                        placeholderTint = Color.White,
                        placeholderBackgroundColor = Color.Transparent,
                        errorTint = Color.White,
                        errorBackgroundColor = Color.Transparent,
                        iconSizeInPlaceholderError = profilePictureSize
                    )

                    // weight(1f) lets the text column take the remaining row width, so long titles
                    // are cut off inside the row instead of pushing it wider.
                    Column(
                        modifier = Modifier
                            .padding(start = bigGap)
                            .weight(1f)
                            .clickable(enabled = true, onClick = { onAction(StoriesRefreshAction) }),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // takeIf(String::isNotBlank) drops null, empty and whitespace-only titles,
                        // so a title like "  " adds no empty Text line.
                        user.leadExperience?.title?.takeIf(String::isNotBlank)?.let { title ->
                            Text(
                                text = title,
                                color = Color.White,
                                fontSize = FontSizes.normal,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // Company follows the same rule as the title; if both are missing, the
                        // clickable column is empty but still takes up its weighted width.
                        user.leadExperience?.company?.takeIf(String::isNotBlank)?.let { company ->
                            Text(
                                text = company,
                                color = Color.White,
                                fontSize = FontSizes.small
                            )
                        }
                    }
                }
            }

            // Right side action buttons
            Column(
                modifier = Modifier
                    .padding(start = 0.dp, top = bigGap, end = bigGap, bottom = 0.dp)
                    .align(Alignment.TopEnd),
                verticalArrangement = Arrangement.spacedBy(bigGap),
                horizontalAlignment = Alignment.Start
            ) {
                // Mute button
                IconButton(
                    onClick = { shouldMute.value = !shouldMute.value },
                    modifier = Modifier
                        .size(48.dp)
                        .background(
                            Color.White,
                            CircleShape
                        )
                ) {
                    // Both icons for the mute button
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Both icons are always composed, and the hidden one is scaled to 0. Only
                        // one is visible at a time, while the content size stays the same.
                        Icon(
                            Icons.Default.VolumeUp,
                            contentDescription = "Volume icon",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .scale(if (shouldMute.value) 0F else 1F)
                        )
                        // This icon uses the inverse scale, so when shouldMute is true this icon
                        // shows and the volume icon is hidden.
                        Icon(
                            Icons.Default.VolumeOff,
                            contentDescription = "Mute icon",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .scale(if (shouldMute.value) 1F else 0F)
                        )
                    }
                }

                // Dislike button
                IconButton(
                    onClick = { StoryReactionAction(onAction, user, 0).invoke() },
                    modifier = Modifier
                        .size(48.dp)
                        .background(Color.White, CircleShape)
                ) {
                    // The icon is driven by user.dislikedByMe, not by local state. Clicking sends
                    // the current value as the action's undo (StoryReactionAction), so the icon
                    // only changes once the caller supplies an updated user. The applaud button
                    // below works the same way with likedByMe.
                    Icon(
                        if (user.dislikedByMe) {
                            // Filled icon when the user is already disliked by the viewer.
                            Icons.Default.ThumbDown
                        } else {
                            // Outlined icon when not disliked.
                            Icons.Default.ThumbDownOffAlt
                        }, null, tint = MaterialTheme.customColors.red
                    )
                }

                // Share button
                IconButton(
                    onClick = { onAction(ShareAction) },
                    modifier = Modifier
                        .size(48.dp)
                        .background(Color.White, CircleShape)
                ) {
                    // Share sends ShareAction with no user data attached.
                    Icon(Icons.Default.Share, contentDescription = null)
                }

                // Like button
                ApplaudButton(
                    user.likedByMe,
                    onToggle = { StoryReactionAction(onAction, user, 1).invoke() },
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.button_height))
                        .background(
                            if (user.likedByMe) MaterialTheme.customColors.purple else Color.White,
                            CircleShape
                        ),
                    icon = Icons.Default.WavingHand,
                    accentColor = MaterialTheme.customColors.purple,
                )

                // Phone button
                IconButton(
                    onClick = { onAction(StoriesRefreshAction) },
                    modifier = Modifier
                        .size(48.dp)
                        .background(MaterialTheme.customColors.secondary, CircleShape)
                ) {
                    // No content description is set, so this button has no spoken label for
                    // accessibility services.
                    Icon(Icons.Default.Phone, contentDescription = null)
                }
            }

            // Progress indicator at bottom
            if (user.videos.size > 1) {
                // The indicator is only drawn for two or more videos; a single video shows no
                // dots.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = bigGap),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each dot reads pagerState.currentPage, so the dots recompose as the user
                    // swipes. For example, with 3 videos on page 1, the widths are 6dp, 12dp and
                    // 6dp.
                    repeat(user.videos.size) { index ->
                        val isActive = pagerState.currentPage == index

                        // The shape modifier is chosen first, and background is applied after the
                        // clip, so the fill follows the pill or circle shape.
                        Box(
                            modifier = Modifier
                                .then(
                                    if (isActive) {
                                        // The active dot is a 12 by 6 dp pill;
                                        // RoundedCornerShape(50) means 50 percent corners, which
                                        // fully rounds the short sides.
                                        Modifier
                                            .height(6.dp)
                                            .width(12.dp)
                                            .clip(RoundedCornerShape(50))
                                    } else {
                                        // Inactive dots are 6dp circles, filled with white at half
                                        // alpha below.
                                        Modifier
                                            .size(6.dp)
                                            .clip(CircleShape)
                                    }
                                )
                                .background(
                                    if (isActive) Color.White else Color.White.copy(alpha = 0.5f)
                                )
                                .align(Alignment.CenterVertically)
                        )
                    }
                }
            }

        }
    } else {
        // Uses the same finalHeight as the video card, so an item keeps its height whether or not
        // it has videos.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(finalHeight)
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // The label is a fixed English string, not a string resource.
            Text(
                text = "No videos available",
                color = Color.White,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

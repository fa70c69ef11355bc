/*
 * Starts or pauses the player when its page gains or loses the current slot, keeping wasPlaying in
 * step. Leaving a page that had been playing first reports progress through trackVideoProgress,
 * then pauses.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import ro.cyvivan.app.entity.openapi.InterviewVideoItem

@Composable
internal fun PlaybackStateSync(
    player: ExoPlayer?,
    isCurrentPage: Boolean,
    isPlaying: MutableState<Boolean>,
    wasPlaying: MutableState<Boolean>,
    videoItem: InterviewVideoItem,
    onVideoAction: (InterviewVideoItem, Long, Long) -> Unit,
    justEnded: MutableState<Boolean>
) {
    // Reruns only when the page flag or player changes; isPlaying is read once at launch, not
    // watched.
    LaunchedEffect(isCurrentPage, player) {
        // A null player leaves all state untouched.
        player ?: return@LaunchedEffect

        when {
            isCurrentPage && !isPlaying.value -> {
                player.play()
                wasPlaying.value = true
            }
            // Already playing on the current page needs no call.
            isCurrentPage -> Unit
            else -> {
                if (wasPlaying.value && !isCurrentPage) {
                    trackVideoProgress(
                        player = player,
                        videoItem = videoItem,
                        onVideoAction = onVideoAction,
                        justEnded = justEnded,
                        reason = "swiped_or_became_non_current"
                    )
                }
                player.pause()
                wasPlaying.value = false
            }
        }
    }
}

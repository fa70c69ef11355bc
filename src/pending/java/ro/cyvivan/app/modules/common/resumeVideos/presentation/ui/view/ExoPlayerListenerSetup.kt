package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import ro.cyvivan.app.entity.openapi.InterviewVideoItem

@Composable
internal fun ExoPlayerListenerSetup(
    player: ExoPlayer?,
    isCurrentPage: Boolean,
    onVideoEnded: () -> Unit,
    isPlaying: MutableState<Boolean>,
    wasPlaying: MutableState<Boolean>,
    timestampSeconds: MutableLongState,
    justEnded: MutableState<Boolean>,
    videoItem: InterviewVideoItem,
    onVideoAction: (InterviewVideoItem, Long, Long) -> Unit,
    hasError: MutableState<Boolean>,
    isMuted: MutableState<Boolean>,
    videoDurationInSeconds: MutableLongState
) {
    // Keyed on the player and the page flag, so one listener is built per player instance and
    // page state. The MutableState
    // holders are handed over by reference, which lets the listener write state that the
    // composable reads.
    DisposableEffect(player, isCurrentPage) {
        // A null player means nothing to listen to yet; the effect reruns once a player is
        // supplied.
        if (player == null) return@DisposableEffect onDispose { }

        val listener = PlayerEventListener(
            player = player,
            isCurrentPage = isCurrentPage,
            onVideoEnded = onVideoEnded,
            isPlaying = isPlaying,
            wasPlaying = wasPlaying,
            timestampSeconds = timestampSeconds,
            justEnded = justEnded,
            videoItem = videoItem,
            onVideoAction = onVideoAction,
            hasError = hasError,
            isMuted = isMuted,
            videoDurationInSeconds = videoDurationInSeconds
        )

        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
        }
    }
}

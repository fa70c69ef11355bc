/*
 * While playing, copies the player's current and buffered positions into shared state five times a
 * second.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

@Composable
internal fun PlaybackPositionPoller(
    isPlaying: Boolean,
    player: ExoPlayer?,
    timestampSeconds: MutableLongState,
    bufferedSeconds: MutableLongState
) {
    LaunchedEffect(isPlaying, player) {
        if (isPlaying && player != null) {
            // Ends only by cancellation at the delay, when isPlaying or the player changes or the
            // composable leaves composition.
            while (true) {
                timestampSeconds.longValue = player.currentPosition
                bufferedSeconds.longValue = player.bufferedPosition
                delay(200)
            }
        }
    }
}

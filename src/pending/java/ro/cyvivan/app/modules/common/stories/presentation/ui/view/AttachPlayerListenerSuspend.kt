/*
 * Mirrors an ExoPlayer's playback into Compose state holders so the UI can show buffering, errors,
 * duration, buffered position and play state. A null player leaves everything untouched. Otherwise
 * one Player.Listener is added and the function returns at once, and all later updates arrive
 * through its callbacks. Progress is reported through trackVideoProgress only on a natural end
 * with autoAdvance set, or on an error while errorReportingEnabled is true.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ro.cyvivan.app.entity.openapi.InterviewVideoItem

suspend fun AttachPlayerListenerSuspend(
    player: ExoPlayer?,
    autoAdvance: Boolean,
    onEnded: (() -> Unit)?,
    isBuffering: MutableState<Boolean>,
    hasError: MutableState<Boolean>,
    durationMs: MutableLongState,
    isPlaying: MutableState<Boolean>,
    videoItem: InterviewVideoItem?,
    onVideoEvent: ((InterviewVideoItem, String, VideoPlaybackInfo) -> Unit)?,
    reportErrors: MutableState<Boolean>,
    errorReportingEnabled: MutableState<Boolean>,
    bufferedPositionMs: MutableLongState
) {
    val p = player ?: return
    p.addListener(object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            // Timeline and state changes are where the duration becomes known. An unknown duration
            // is reported as a negative value, so clamping stores 0 instead.
            if (events.contains(Player.EVENT_TIMELINE_CHANGED) || events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                bufferedPositionMs.longValue = player.bufferedPosition
                durationMs.longValue = player.duration.coerceAtLeast(0L)
            }
        }

        override fun onIsPlayingChanged(playing: Boolean) {
            isPlaying.value = playing
        }

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> {
                    isBuffering.value = true
                    hasError.value = false
                }

                // isPlaying is cleared first so the UI stops showing playback, and the end report
                // is sent before onEnded runs.
                Player.STATE_ENDED -> {
                    isPlaying.value = false
                    if (autoAdvance) {
                        trackVideoProgress(p, videoItem, onVideoEvent, reportErrors, "natural_end")
                    }
                    onEnded?.invoke()
                }

                Player.STATE_READY -> {
                    isBuffering.value = false
                    hasError.value = false
                    durationMs.longValue = p.duration.coerceAtLeast(0L)
                }

                else -> Unit
            }
        }

        // An error clears buffering and playing together, so the UI shows only the error state.
        // hasError stays set until the next buffering or ready state resets it.
        override fun onPlayerError(error: PlaybackException) {
            hasError.value = true
            isBuffering.value = false
            isPlaying.value = false

            if (errorReportingEnabled.value) {
                trackVideoProgress(p, videoItem, onVideoEvent, reportErrors, "error_occurred")
            }
        }
    })
}

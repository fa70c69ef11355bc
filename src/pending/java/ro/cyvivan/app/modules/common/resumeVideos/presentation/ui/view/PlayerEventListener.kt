/*
 * Mirrors Media3 player callbacks into Compose state: buffering, error, playing, duration and
 * buffered position. Each playback state keeps the buffering and error flags consistent with each
 * other. Completion can report a tracking event and then calls the optional finish callback, while
 * errors report one only when retry is enabled.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ro.cyvivan.app.entity.openapi.InterviewVideoItem

/**
 * Apart from reading retryEnabled, the listener only writes the state fields or passes them on to
 * trackVideoProgress.
 */
class PlayerEventListener(
    private val player: ExoPlayer,
    private val autoPlay: Boolean,
    private val onFinished: (() -> Unit)?,
    private val isBuffering: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val durationState: MutableLongState,
    private val isPlayingState: MutableState<Boolean>,
    private val video: InterviewVideoItem,
    private val onEvent: Function3<Any?, Any?, Any?, Any?>,
    private val stateHolder: MutableState<Boolean>,
    private val retryEnabled: MutableState<Boolean>,
    private val bufferedPositionState: MutableLongState
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)

        if (events.contains(Player.EVENT_TIMELINE_CHANGED) ||
            events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)
        ) {
            // Update buffered position along with the duration
            bufferedPositionState.longValue = player.bufferedPosition
            val dynamicDuration = player.duration
            // Media3 reports an unknown duration as a negative constant, so any value not above
            // zero is stored as 0.
            durationState.longValue = if (dynamicDuration > 0) dynamicDuration else 0L
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        isPlayingState.value = isPlaying
    }

    /**
     * STATE_IDLE matches no branch, so it leaves every state unchanged.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Ready ends buffering and clears an earlier error, so a recovered stream hides the
            // error state.
            Player.STATE_READY -> {
                isBuffering.value = false
                hasError.value = false

                // Always query player duration for dynamic updates
                val dynamicDuration = player.duration
                durationState.longValue = if (dynamicDuration > 0) dynamicDuration else 0L
            }
            Player.STATE_BUFFERING -> {
                isBuffering.value = true
                hasError.value = false
            }
            Player.STATE_ENDED -> {
                // Update isPlayingState to false when video ends to prevent UI sync issues
                isPlayingState.value = false

                // Track natural completion
                if (autoPlay) {
                    trackVideoProgress(player, video, onEvent, stateHolder, "natural_end")
                }
                // Called after the optional tracking, whether or not autoPlay is set; a null
                // callback is skipped.
                onFinished?.invoke()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Update buffering state on error to prevent endless loading
        hasError.value = true
        isBuffering.value = false
        isPlayingState.value = false
        // Track error if retry enabled
        if (retryEnabled.value) {
            // Uses the player given to the constructor, not the one passed to onEvents.
            trackVideoProgress(player, video, onEvent, stateHolder, "error_occurred")
        }
    }
}

/*
 * Toggles an ExoPlayer between playing and paused based on a shared Boolean state: when it reads
 * true the player is paused, otherwise it is played. The state is not written here.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoPlayPauseToggle implements Function0 {
    public final int kind;
    public final ExoPlayer player;
    /**
     * Read, never written, by this class; true means the video is treated as playing.
     */
    public final MutableState isPlayingState;

    public VideoPlayPauseToggle(ExoPlayer exoPlayer, MutableState mutableState, int i) {
        this.kind = i;
        this.player = exoPlayer;
        this.isPlayingState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 and every other kind run the same steps, so the kind value does not change
        // behaviour.
        switch (this.kind) {
            case 0:
                {
                    // Unboxing requires the state to hold a non-null Boolean.
                    boolean isPlaying = (Boolean) this.isPlayingState.getValue();
                    Player currentPlayer = this.player;
                    if (isPlaying) {
                        // A null player makes the toggle do nothing while still returning Unit.
                        if (currentPlayer != null) {
                            currentPlayer.pause();
                        }
                    } else if (currentPlayer != null) {
                        currentPlayer.play();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean isPlaying = (Boolean) this.isPlayingState.getValue();
                    Player currentPlayer = this.player;
                    if (isPlaying) {
                        if (currentPlayer != null) {
                            currentPlayer.pause();
                        }
                    } else if (currentPlayer != null) {
                        currentPlayer.play();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

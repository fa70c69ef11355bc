/*
 * Reloads a video player with a given interview video: it clears three Boolean states, loads the
 * video's URL as a fresh media item, prepares the player and starts playback only when asked. Both
 * kinds run the same steps, so the kind value does not change the outcome.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.entity.openapi.InterviewVideoItem;

public final class VideoPlayerResetAction implements Function0 {
    public final int kind;
    public final ExoPlayer player;
    /**
     * These three states are only cleared here, never read.
     */
    public final MutableState firstFlag;
    public final MutableState secondFlag;
    public final MutableState thirdFlag;
    public final InterviewVideoItem videoItem;
    /**
     * When false the player ends up prepared but not told to play.
     */
    public final boolean shouldPlay;

    public VideoPlayerResetAction(ExoPlayer exoPlayer, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, InterviewVideoItem interviewVideoItem, boolean z, int i) {
        this.kind = i;
        this.player = exoPlayer;
        this.firstFlag = mutableState;
        this.secondFlag = mutableState2;
        this.thirdFlag = mutableState3;
        this.videoItem = interviewVideoItem;
        this.shouldPlay = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // Clear the flags and reload the video from its URL.
                    Boolean falseValue = Boolean.FALSE;
                    // The flags are cleared first and whether or not a player exists; with a null
                    // player this is the only effect.
                    this.firstFlag.setValue(falseValue);
                    this.secondFlag.setValue(falseValue);
                    this.thirdFlag.setValue(falseValue);
                    Player currentPlayer = this.player;
                    if (currentPlayer != null) {
                        // The URL string is parsed into a Uri; setting a new media item replaces
                        // whatever the player held before.
                        currentPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(this.videoItem.getUrl())));
                        // prepare makes the player begin loading the new item; play then sets it
                        // to start once ready.
                        currentPlayer.prepare();
                        if (this.shouldPlay) {
                            currentPlayer.play();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind other than 0 repeats the same reset unchanged.
                    Boolean falseValue = Boolean.FALSE;
                    this.firstFlag.setValue(falseValue);
                    this.secondFlag.setValue(falseValue);
                    this.thirdFlag.setValue(falseValue);
                    Player currentPlayer = this.player;
                    if (currentPlayer != null) {
                        currentPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(this.videoItem.getUrl())));
                        currentPlayer.prepare();
                        if (this.shouldPlay) {
                            currentPlayer.play();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

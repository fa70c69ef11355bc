/*
 * Cleans up a video player when its Compose disposable effect is disposed: it detaches the
 * lifecycle observer, reports playback end if the video was still active, and releases the player.
 * The kind only selects which reporting function runs, the resume video one for 0 or the story one
 * otherwise; the other steps are identical.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function3;

import ro.cyvivan.app.entity.openapi.InterviewVideoItem;
import ro.cyvivan.app.modules.common.stories.presentation.ui.view.StoryFullScreenVideoPlayerKt;

public final class VideoPlayerDisposableEffect implements DisposableEffectResult {
    public final int kind;
    public final Lifecycle lifecycle;
    /**
     * Removed first, so no further lifecycle event can reach the player during or after its
     * release.
     */
    public final LifecycleEventObserver observer;
    public final ExoPlayer player;
    /**
     * Boolean state; when true at dispose time a playback end event is reported.
     */
    public final MutableState isActiveState;
    public final InterviewVideoItem videoItem;
    public final Function3 onVideoEvent;
    public final MutableState trackingState;

    public VideoPlayerDisposableEffect(Lifecycle lifecycle, LifecycleEventObserver lifecycleEventObserver, ExoPlayer exoPlayer, MutableState mutableState, InterviewVideoItem interviewVideoItem, Function3 function3, MutableState mutableState2, int i) {
        this.kind = i;
        this.lifecycle = lifecycle;
        this.observer = lifecycleEventObserver;
        this.player = exoPlayer;
        this.isActiveState = mutableState;
        this.videoItem = interviewVideoItem;
        this.onVideoEvent = function3;
        this.trackingState = mutableState2;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
            case 0:
                {
                    // Order matters: the report runs before release, while the player has not yet
                    // been released.
                    this.lifecycle.removeObserver(this.observer);
                    boolean isActive = (Boolean) this.isActiveState.getValue();
                    ExoPlayer currentPlayer = this.player;
                    // Report the playback end if the player was still active when disposed.
                    if (isActive) {
                        // The reason passed records that disposal happened while active or because
                        // the effect's keys changed.
                        ResumeVideoPlayerKt.reportPlaybackEnd(currentPlayer, this.videoItem, this.onVideoEvent, this.trackingState, "disposed_while_active_or_keys_changed");
                    }
                    // A null player is tolerated: the report still runs with null and only release
                    // is skipped.
                    if (currentPlayer != null) {
                        currentPlayer.release();
                    }
                    return;
                }
            default:
                {
                    this.lifecycle.removeObserver(this.observer);
                    boolean isActive = (Boolean) this.isActiveState.getValue();
                    ExoPlayer currentPlayer = this.player;
                    if (isActive) {
                        // Any kind other than 0 reports through the story player's function
                        // instead.
                        StoryFullScreenVideoPlayerKt.reportPlaybackEnd(currentPlayer, this.videoItem, this.onVideoEvent, this.trackingState, "disposed_while_active_or_keys_changed");
                    }
                    if (currentPlayer != null) {
                        currentPlayer.release();
                    }
                    return;
                }
        }
    }
}

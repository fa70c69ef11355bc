/*
 * Watches a media3 Player for one interview video view holder. When playback reaches the ready
 * state, the listener fades that holder's PlayerView to full opacity over 300 ms.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

public final class VideoPlayerListener implements Player.Listener {
    public final InterviewVideoViewHolder viewHolder;

    public VideoPlayerListener(InterviewVideoViewHolder interviewVideoViewHolder) {
        this.viewHolder = interviewVideoViewHolder;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Fade the player in once it is ready to play.
        if (playbackState == Player.STATE_READY) {
            // The PlayerView is looked up through the holder's binding on each ready event rather
            // than being kept here. Any other playback state leaves the view's alpha as it is.
            PlayerView playerView = InterviewVideoViewHolderKt.getPlayerView(this.viewHolder.getBinding());
            playerView.animate().alpha(1.0f).setDuration(300L).start();
        }
    }
}

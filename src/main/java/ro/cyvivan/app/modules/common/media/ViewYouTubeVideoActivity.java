/*
 * Plays one YouTube video, chosen by an ID extra, in an embedded YouTubePlayerView. The activity
 * extends YouTubeBaseActivity, which the player view needs to follow the activity lifecycle.
 * initialize() reports back asynchronously: the listener either loads the video or shows an error
 * toast and closes. The videoId field is kept so the callback can read it later.
 */
package ro.cyvivan.app.modules.common.media;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.common.util.zLog;

public class ViewYouTubeVideoActivity extends YouTubeBaseActivity {

    private static final String TAG = ViewYouTubeVideoActivity.class.getSimpleName();

    @BindView(R.id.youtube_player) YouTubePlayerView youTubePlayerView;

    private String videoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_youtube_video);
        ButterKnife.bind(this);

        getWindow().getDecorView().setBackgroundColor(Color.BLACK);

        videoId = getIntent().getStringExtra("EXTRA_VIDEO_ID");
        // With no ID the activity closes, and the else branch keeps the player from being
        // initialized at all.
        if(TextUtils.isEmpty(videoId)){
            zLog.d(TAG, "videoId is empty");
            finish();
        }
        else{
            zLog.d(TAG, "videoId: " + videoId);
            // The developer key passed here is read from a string resource.
            youTubePlayerView.initialize(getString(R.string.maps_api_key), new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                    zLog.d(TAG, "onInitializationSuccess");

                    // Fullscreen is turned off and its button hidden, so the video stays inside
                    // this layout.
                    youTubePlayer.setFullscreen(false);
                    youTubePlayer.setShowFullscreenButton(false);
                    // When wasRestored is true the player came back with its earlier state, for
                    // example after a configuration change, so the video is left as restored
                    // rather than loaded again from the start.
                    if (!wasRestored) {
                        zLog.d(TAG, "loading video");
                        youTubePlayer.loadVideo(videoId);
                    }
                    else{
                        zLog.d(TAG, "not loading");
                    }
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                    // Failure is logged and shown to the user, and the activity is closed.
                    zLog.d(TAG, "onInitializationFailure");
                    Toast.makeText(ViewYouTubeVideoActivity.this, getString(R.string.msg_something_wrong), Toast.LENGTH_LONG).show();
                    finish();
                }
            });
        }

    }

}

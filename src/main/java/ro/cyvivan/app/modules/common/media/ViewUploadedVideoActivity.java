/*
 * Plays a video from a URL passed in the launching intent, inside a VideoView with standard media
 * controls on a black background, and closes at once when no URL is given. Playback starts on its
 * own once the player reports it is prepared. Pressing back while the controls have focus stops
 * playback before leaving.
 */
package ro.cyvivan.app.modules.common.media;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.common.util.zLog;

public class ViewUploadedVideoActivity extends AppCompatActivity {

    public static final String TAG = ViewUploadedVideoActivity.class.getSimpleName();

    @BindView(R.id.video_view)
    VideoView videoView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        zLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_uploaded_video);

        ButterKnife.bind(this);

        getWindow().getDecorView().setBackgroundColor(Color.BLACK);

        String videoUrl = getIntent().getStringExtra("EXTRA_VIDEO_URL");
        // finish() does not end onCreate, so the player setup sits in the else branch to keep it
        // from running for an empty or missing URL.
        if(TextUtils.isEmpty(videoUrl)){
            zLog.d(TAG, "videoUrl is empty");
            finish();
        }
        else{
            zLog.d(TAG, "videoUrl: " + videoUrl);

            // The controller overrides key handling because back presses reach it while it is
            // showing. When back is released it stops the video and leaves, then still passes the
            // event on to the default handling.
            MediaController mediaCtrl = new MediaController(this) {
                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP) {

                        // back button
                        ViewUploadedVideoActivity.this.videoView.stopPlayback();
                        onBackPressed();
                    }

                    return super.dispatchKeyEvent(event);
                }
            };
            mediaCtrl.setAnchorView(videoView);
            // VideoView itself implements the playback control interface, so the controller drives
            // it directly.
            mediaCtrl.setMediaPlayer(videoView);

            videoView.setMediaController(mediaCtrl);
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.requestFocus();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    zLog.d(TAG, "onPrepared");
                    videoView.start();
                }
            });

        }

    }

}

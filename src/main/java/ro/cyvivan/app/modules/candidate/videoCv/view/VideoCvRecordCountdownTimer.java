/*
 * Drives the record screen's countdown display. On each tick the activity's showRemainingSeconds
 * gets the whole seconds left. At the end it gets 0, the activity's stored countDownTimer is
 * cancelled, and its current recording, if any, is stopped.
 */
package ro.cyvivan.app.modules.candidate.videoCv.view;

import android.os.CountDownTimer;

import ro.cyvivan.stubs.camera.Recording;

/*
 Counts down one minute, ticking every second, and stops the recording when it runs out.
*/
public final class VideoCvRecordCountdownTimer extends CountDownTimer {

    public final VideoCvRecordActivity activity;

    public VideoCvRecordCountdownTimer(VideoCvRecordActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        VideoCvRecordActivity activity = this.activity;
        CountDownTimer countDownTimer = activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        activity.showRemainingSeconds(0);
        Recording recording = activity.recording;
        if (recording != null) {
            recording.stop();
        }
    }

    @Override
    public final void onTick(long timeInMillis) {
        // Integer division truncates, so 59,999 ms left shows as 59 and 999 ms shows as 0.
        int seconds = (int) (timeInMillis / 1000);
        int flags = VideoCvRecordActivity.stableFlags;
        this.activity.showRemainingSeconds(seconds);
    }
}

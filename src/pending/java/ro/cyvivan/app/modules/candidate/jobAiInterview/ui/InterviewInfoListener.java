/*
 * Listens for MediaPlayer info events, logs each one with an empty argument list, and leaves every
 * event unhandled.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.ui;

import android.media.MediaPlayer;

public final class InterviewInfoListener implements MediaPlayer.OnInfoListener {

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        int companionValue = JobAiInterviewActivity.companionValue;
        org.hamcrest.TimberLog logger = timber.log.a.a;
        Object[] args = new Object[0];
        org.hamcrest.TimberLog.d(args);
        // Returning false tells MediaPlayer this listener did not handle the info event.
        return false;
    }

    public InterviewInfoListener() {
    }
}

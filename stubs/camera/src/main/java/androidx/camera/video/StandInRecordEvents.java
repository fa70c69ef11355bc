// Stand-in (see ro.cyvivan.stubs.camera.Recorder): the recording events of the stand-in camera.
// CameraX builds its events only inside this package, so the stand-in builds them here.
package androidx.camera.video;

import android.net.Uri;

public final class StandInRecordEvents {
    private StandInRecordEvents() { }

    /** A recording has begun. */
    public static VideoRecordEvent start(OutputOptions options) {
        return VideoRecordEvent.start(options, stats(0, 0));
    }

    /** A recording has ended, its file written at uri. */
    public static VideoRecordEvent finalized(OutputOptions options, Uri uri, long durationNanos, long bytes) {
        return VideoRecordEvent.finalize(options, stats(durationNanos, bytes), OutputResults.of(uri));
    }

    private static RecordingStats stats(long durationNanos, long bytes) {
        return RecordingStats.of(durationNanos, bytes,
                AudioStats.of(AudioStats.AUDIO_STATE_ACTIVE, null, AudioStats.AUDIO_AMPLITUDE_NONE, bytes / 2));
    }
}

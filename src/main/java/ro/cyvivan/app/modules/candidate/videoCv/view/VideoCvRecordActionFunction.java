/*
 * Bundles several record-screen actions into one Function0 and picks one by the index fixed at
 * construction, acting on the record activity and returning Unit. Index 0 resets the recording and
 * then closes the screen. Index 1 reports a result with an empty Intent and closes. Indexes 2 and
 * 3 only close. Any other index dismisses the activity's dialog.
 */
package ro.cyvivan.app.modules.candidate.videoCv.view;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoCvRecordActionFunction implements Function0<Unit> {

    public final int index;

    public final VideoCvRecordActivity activity;

    public VideoCvRecordActionFunction(VideoCvRecordActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        int index = this.index;
        VideoCvRecordActivity activity = this.activity;
        switch (index) {
            case 0:
                {
                    int flags = VideoCvRecordActivity.stableFlags;
                    activity.resetRecording();
                    activity.closeScreen();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = VideoCvRecordActivity.stableFlags;
                    // -1 equals Activity.RESULT_OK, so the caller sees success; the result is set
                    // before closeScreen so it is in place if closing finishes the activity.
                    activity.setResult(-1, new Intent());
                    activity.closeScreen();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int flags = VideoCvRecordActivity.stableFlags;
                    activity.closeScreen();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int flags = VideoCvRecordActivity.stableFlags;
                    activity.closeScreen();
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = VideoCvRecordActivity.stableFlags;
                    // getDialog() is used without a null check, so this branch expects a dialog to
                    // exist.
                    activity.getDialog().dismiss();
                    return Unit.INSTANCE;
                }
        }
    }
}

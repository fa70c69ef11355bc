/*
 * Two upload-screen actions in one Function0, chosen by the index fixed at construction. Index 0
 * dismisses the activity's dialog and then finishes the activity. Any other index only dismisses
 * the dialog. Both return Unit.
 */
package ro.cyvivan.app.modules.candidate.videoCv.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoCvUploadActionFunction implements Function0 {

    public final int index;

    public final VideoCvUploadActivity activity;

    public VideoCvUploadActionFunction(VideoCvUploadActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        VideoCvUploadActivity activity = this.activity;
        switch (index) {
            case 0:
                {
                    int flags = VideoCvUploadActivity.stableFlags;
                    // getDialog() is used without a null check, so both branches expect a dialog
                    // to exist.
                    activity.getDialog().dismiss();
                    activity.finish();
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = VideoCvUploadActivity.stableFlags;
                    activity.getDialog().dismiss();
                    return Unit.INSTANCE;
                }
        }
    }
}

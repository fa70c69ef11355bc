/*
 * Zero-argument callback returning either the record activity's view-model store or its default
 * creation extras, selected by the index given at construction.
 */
package ro.cyvivan.app.modules.candidate.videoCv.view;

import kotlin.jvm.functions.Function0;

public final class VideoCvRecordStoreFunction implements Function0 {

    public final int index;

    public final VideoCvRecordActivity activity;

    public VideoCvRecordStoreFunction(VideoCvRecordActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only index 0 returns the store; any other index, including negatives, returns the
        // creation extras.
        switch (index) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}

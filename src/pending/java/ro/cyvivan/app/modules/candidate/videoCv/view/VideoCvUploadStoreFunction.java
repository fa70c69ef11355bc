/*
 * Zero-argument callback returning either the upload activity's view-model store or its default
 * creation extras, depending on the index set at construction.
 */
package ro.cyvivan.app.modules.candidate.videoCv.view;

import kotlin.jvm.functions.Function0;

public final class VideoCvUploadStoreFunction implements Function0 {

    public final int index;

    public final VideoCvUploadActivity activity;

    public VideoCvUploadStoreFunction(VideoCvUploadActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Index 0 returns the store; any other value, including negatives, returns the creation
        // extras.
        switch (index) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}

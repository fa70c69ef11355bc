/*
 * Zero-argument callback returning either the play activity's view-model store or its default
 * creation extras, chosen by the index fixed at construction.
 */
package ro.cyvivan.app.modules.candidate.videoCv.view;

import kotlin.jvm.functions.Function0;

public final class VideoCvPlayStoreFunction implements Function0 {

    public final int index;

    public final VideoCvPlayActivity activity;

    public VideoCvPlayStoreFunction(VideoCvPlayActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Index 0 yields the store; every other value, including negatives, falls through to the
        // creation extras.
        switch (index) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}

/*
 * Returns either the activity's view model store (kind 0) or its default view model creation
 * extras (any other kind), looking it up on the activity every time it is invoked.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class ResumeVideosStoreProvider implements Function0 {
    // 0 provides the view model store, anything else the creation extras.
    public final int kind;
    public final ResumeVideosActivity activity;

    public ResumeVideosStoreProvider(ResumeVideosActivity resumeVideosActivity, int kind) {
        this.kind = kind;
        this.activity = resumeVideosActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A kind of 1 or -1 both give the creation extras.
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

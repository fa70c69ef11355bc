/*
 * Returns the resume videos activity's default view model provider factory on each invocation, so
 * the value is read when called rather than when this object is built.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class ResumeVideosFactoryProvider implements Function0 {
    public final ResumeVideosActivity activity;

    public ResumeVideosFactoryProvider(ResumeVideosActivity resumeVideosActivity) {
        this.activity = resumeVideosActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

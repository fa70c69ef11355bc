/*
 * Zero-argument callback that, on each invocation, asks the wrapped record activity for its
 * current default view-model provider factory.
 */
package ro.cyvivan.app.modules.candidate.videoCv.view;

import kotlin.jvm.functions.Function0;

public final class VideoCvRecordFactoryFunction implements Function0 {

    public final VideoCvRecordActivity activity;

    public VideoCvRecordFactoryFunction(VideoCvRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}

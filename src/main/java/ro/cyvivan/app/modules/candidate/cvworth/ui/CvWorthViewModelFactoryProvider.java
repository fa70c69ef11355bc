/*
 * Function0 that returns CvWorthActivity's default view model provider factory, reading it again
 * on every call.
 */
package ro.cyvivan.app.modules.candidate.cvworth.ui;

import kotlin.jvm.functions.Function0;

public final class CvWorthViewModelFactoryProvider implements Function0<Object> {
    public final CvWorthActivity activity;

    public CvWorthViewModelFactoryProvider(CvWorthActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

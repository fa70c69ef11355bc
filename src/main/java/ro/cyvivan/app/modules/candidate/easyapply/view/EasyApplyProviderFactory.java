/*
 * Supplies EasyApplyActivity's default ViewModel provider factory as a no-argument function,
 * reading it from the activity on each invoke.
 */
package ro.cyvivan.app.modules.candidate.easyapply.view;

import kotlin.jvm.functions.Function0;

public final class EasyApplyProviderFactory implements Function0 {
    public final EasyApplyActivity activity;

    public EasyApplyProviderFactory(EasyApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Supplies ChangeApiUrlActivity's default ViewModelProvider factory, read from the activity on
 * each invoke instead of being cached.
 */
package ro.cyvivan.app.modules.common.debug.view;

import kotlin.jvm.functions.Function0;

public final class ChangeApiUrlFactoryProvider implements Function0 {
    public final ChangeApiUrlActivity activity;

    public ChangeApiUrlFactoryProvider(ChangeApiUrlActivity changeApiUrlActivity) {
        this.activity = changeApiUrlActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Returns ChangeEmailActivity's default ViewModelProvider factory each time it is invoked, reading
 * it from the activity at call time.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class ChangeEmailFactoryProvider implements Function0 {
    public final /* synthetic */ ChangeEmailActivity activity;

    public ChangeEmailFactoryProvider(ChangeEmailActivity changeEmailActivity) {
        this.activity = changeEmailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

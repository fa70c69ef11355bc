/*
 * Acts as a no-argument function that returns the activity's default view model provider factory,
 * reading it from the activity only at the moment it is invoked.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class DeactivateAccountFactoryProvider implements Function0 {
    public final DeactivateAccountActivity activity;

    public DeactivateAccountFactoryProvider(DeactivateAccountActivity deactivateAccountActivity) {
        this.activity = deactivateAccountActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

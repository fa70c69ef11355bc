/*
 * Zero-argument callback that, when invoked, asks the wrapped reset-password activity for its
 * current default view-model provider factory.
 */
package ro.cyvivan.app.modules.common.auth.view;

import kotlin.jvm.functions.Function0;

public final class ResetPasswordFactoryFunction implements Function0 {

    public final ResetPasswordActivity activity;

    public ResetPasswordFactoryFunction(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}

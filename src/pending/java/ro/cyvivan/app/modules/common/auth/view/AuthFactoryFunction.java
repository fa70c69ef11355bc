/*
 * Zero-argument callback that, on every invocation, asks the wrapped auth activity for its current
 * default view-model provider factory.
 */
package ro.cyvivan.app.modules.common.auth.view;

import kotlin.jvm.functions.Function0;

public final class AuthFactoryFunction implements Function0 {

    public final AuthActivity activity;

    public AuthFactoryFunction(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Hands out DebugActivity's default ViewModelProvider factory, fetched from the activity each time
 * invoke runs.
 */
package ro.cyvivan.app.modules.common.debug.view;

import kotlin.jvm.functions.Function0;

public final class DebugFactoryProvider implements Function0 {
    public final DebugActivity activity;

    public DebugFactoryProvider(DebugActivity debugActivity) {
        this.activity = debugActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

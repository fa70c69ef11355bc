/*
 * On each call, gives DebugActivity's ViewModelStore when kind is 0, and its default ViewModel
 * creation extras for any other kind.
 */
package ro.cyvivan.app.modules.common.debug.view;

import kotlin.jvm.functions.Function0;

public final class DebugStoreProvider implements Function0 {
    public final int kind;
    public final DebugActivity activity;

    public DebugStoreProvider(DebugActivity debugActivity, int kind) {
        this.kind = kind;
        this.activity = debugActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

/*
 * On each call, returns ChangeApiUrlActivity's ViewModelStore when kind is 0. Any other kind
 * returns the activity's default ViewModel creation extras.
 */
package ro.cyvivan.app.modules.common.debug.view;

import kotlin.jvm.functions.Function0;

public final class ChangeApiUrlStoreProvider implements Function0 {
    public final int kind;
    public final ChangeApiUrlActivity activity;

    public ChangeApiUrlStoreProvider(ChangeApiUrlActivity changeApiUrlActivity, int kind) {
        this.kind = kind;
        this.activity = changeApiUrlActivity;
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

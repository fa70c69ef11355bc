/*
 * Supplies one of two ChangeEmailActivity values on demand, selected by the kind given at
 * construction. Kind 0 yields the activity's ViewModelStore and any other kind yields its default
 * CreationExtras.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class ChangeEmailStoreProvider implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ChangeEmailActivity activity;

    public /* synthetic */ ChangeEmailStoreProvider(ChangeEmailActivity changeEmailActivity, int kind) {
        this.kind = kind;
        this.activity = changeEmailActivity;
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

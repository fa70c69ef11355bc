/*
 * Serves two roles for ChangePasswordActivity, chosen by the kind fixed at construction. Kind 0
 * builds a new ChangePasswordViewModelFactory bound to the activity, and any other kind runs the
 * activity's handleBackPress and returns Unit.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChangePasswordViewModelProvider implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ChangePasswordActivity activity;

    public /* synthetic */ ChangePasswordViewModelProvider(ChangePasswordActivity changePasswordActivity, int kind) {
        this.kind = kind;
        this.activity = changePasswordActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangePasswordActivity changePasswordActivity = this.activity;
        switch (this.kind) {
            case 0:
                // A fresh factory is created on every invocation, so callers that need one
                // instance must keep the result.
                return new ChangePasswordViewModelFactory(changePasswordActivity);
            default:
                changePasswordActivity.handleBackPress();
                return Unit.INSTANCE;
        }
    }
}

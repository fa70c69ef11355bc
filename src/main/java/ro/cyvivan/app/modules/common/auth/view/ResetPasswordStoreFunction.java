/*
 * Zero-argument callback returning either the reset-password activity's view-model store or its
 * default creation extras, by the index fixed at construction.
 */
package ro.cyvivan.app.modules.common.auth.view;

import kotlin.jvm.functions.Function0;

public final class ResetPasswordStoreFunction implements Function0 {

    public final int index;

    public final ResetPasswordActivity activity;

    public ResetPasswordStoreFunction(ResetPasswordActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Index 0 gives the store; every other value, including negatives, gives the creation
        // extras.
        switch (index) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}

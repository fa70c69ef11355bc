/*
 * Kotlin function object that reads view model plumbing from a WalletActivity only when invoked.
 * Mode 0 returns the activity's ViewModelStore and any other mode its default creation extras, so
 * callers must cast the Object result to the type their mode yields.
 */
package ro.cyvivan.app.modules.common.wallet.view;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the ViewModelStore (mode 0) or the default creation extras of a WalletActivity
 */
public final class ViewModelStoreGetter implements Function0<Object> {
    public final int mode;
    public final WalletActivity activity;

    public ViewModelStoreGetter(WalletActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0 -> {
                return this.activity.getViewModelStore();
            }

            // Default Case
            default -> {
                return this.activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}

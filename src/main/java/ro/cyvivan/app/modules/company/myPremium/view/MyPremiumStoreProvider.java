/*
 * Serves either the premium activity's ViewModelStore (mode 0) or its default creation extras (any
 * other mode) from one zero-argument function; the mode is fixed at construction.
 */
package ro.cyvivan.app.modules.company.myPremium.view;

import kotlin.jvm.functions.Function0;

public final class MyPremiumStoreProvider implements Function0 {
    public final int mode;
    public final MyPremiumActivity activity;

    public MyPremiumStoreProvider(MyPremiumActivity myPremiumActivity, int mode) {
        this.mode = mode;
        this.activity = myPremiumActivity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

/*
 * Supplies one of two ViewModel inputs from EasyApplyActivity on demand, picked by the mode set at
 * construction. Mode 0 returns the activity's ViewModelStore, and every other value, not only 1,
 * returns its default creation extras.
 */
package ro.cyvivan.app.modules.candidate.easyapply.view;

import kotlin.jvm.functions.Function0;

public final class EasyApplyStoreExtrasProvider implements Function0 {
    public final int mode;
    public final EasyApplyActivity activity;

    public EasyApplyStoreExtrasProvider(EasyApplyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        EasyApplyActivity easyApplyActivity = this.activity;
        switch (this.mode) {
            case 0:
                return easyApplyActivity.getViewModelStore();
            default:
                return easyApplyActivity.getDefaultViewModelCreationExtras();
        }
    }
}

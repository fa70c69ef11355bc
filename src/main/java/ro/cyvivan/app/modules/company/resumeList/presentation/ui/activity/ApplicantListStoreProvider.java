/*
 * Returns either the activity's ViewModelStore or its default creation extras, picked by mode, for
 * code that resolves view models through no-argument callbacks. Each call reads the value from the
 * activity again.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class ApplicantListStoreProvider implements Function0 {
    public final int mode;
    public final ApplicantListActivity activity;
    public ApplicantListStoreProvider(final ApplicantListActivity applicantListActivity, final int mode) {
        this.mode = mode;
        this.activity = applicantListActivity;
    }
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            // Mode 2 repeats mode 0, and the default repeats mode 1, so 1 and every value above 2
            // give the extras.
            case 2:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

/*
 * Returns the sort-filter activity's ViewModelStore when mode is 0, and its default view-model
 * creation extras for any other mode, so one class serves both lookups.
 */
package ro.cyvivan.app.modules.company.myJobsFilter.view;

import kotlin.jvm.functions.Function0;

public final class SortFilterStoreProvider implements Function0 {
    public final int mode;
    public final SortFilterActivity activity;

    public SortFilterStoreProvider(SortFilterActivity sortFilterActivity, int mode) {
        this.mode = mode;
        this.activity = sortFilterActivity;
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

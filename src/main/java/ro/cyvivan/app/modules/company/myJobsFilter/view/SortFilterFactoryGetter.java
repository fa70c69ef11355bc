/*
 * Supplies the sort-filter activity's default ViewModel provider factory whenever it is invoked,
 * as a zero-argument Kotlin function.
 */
package ro.cyvivan.app.modules.company.myJobsFilter.view;

import kotlin.jvm.functions.Function0;

public final class SortFilterFactoryGetter implements Function0 {
    public final SortFilterActivity activity;

    public SortFilterFactoryGetter(SortFilterActivity sortFilterActivity) {
        this.activity = sortFilterActivity;
    }

    @Override
    public final Object invoke() {
        // The factory is read from the activity on each call, not stored in this object.
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

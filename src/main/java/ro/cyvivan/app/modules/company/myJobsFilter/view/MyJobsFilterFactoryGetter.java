/*
 * Returns the filter activity's default ViewModel provider factory each time it is invoked, so a
 * zero-argument Kotlin function can supply the factory for view-model lookup.
 */
package ro.cyvivan.app.modules.company.myJobsFilter.view;

import kotlin.jvm.functions.Function0;

public final class MyJobsFilterFactoryGetter implements Function0 {
    public final MyJobsFilterActivity activity;

    public MyJobsFilterFactoryGetter(MyJobsFilterActivity myJobsFilterActivity) {
        this.activity = myJobsFilterActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

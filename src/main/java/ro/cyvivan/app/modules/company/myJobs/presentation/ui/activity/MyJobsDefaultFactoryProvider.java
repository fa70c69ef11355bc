/*
 * Supplies the my jobs activity's default ViewModel provider factory on demand, reading it from
 * the activity at each invoke rather than holding it.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class MyJobsDefaultFactoryProvider implements Function0 {
    public final MyJobsActivity activity;

    public MyJobsDefaultFactoryProvider(MyJobsActivity myJobsActivity) {
        this.activity = myJobsActivity;
    }

    @Override
    public final Object invoke() {
        MyJobsActivity myJobsActivity = this.activity;
        return myJobsActivity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Supplier that returns the JobDataFilterActivity's default ViewModelProvider factory, read from
 * the activity on each invoke rather than cached.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view;

import kotlin.jvm.functions.Function0;

public final class JobDataFilterViewModelFactory implements Function0 {
    public final JobDataFilterActivity activity;

    public JobDataFilterViewModelFactory(JobDataFilterActivity jobDataFilterActivity) {
        this.activity = jobDataFilterActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

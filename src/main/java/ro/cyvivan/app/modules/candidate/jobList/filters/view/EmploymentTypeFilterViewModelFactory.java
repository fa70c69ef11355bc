/*
 * Supplier that returns the EmploymentTypeFilterActivity's default ViewModelProvider factory, read
 * from the activity on each invoke rather than cached.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view;

import kotlin.jvm.functions.Function0;

public final class EmploymentTypeFilterViewModelFactory implements Function0 {
    public final EmploymentTypeFilterActivity activity;

    public EmploymentTypeFilterViewModelFactory(EmploymentTypeFilterActivity employmentTypeFilterActivity) {
        this.activity = employmentTypeFilterActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

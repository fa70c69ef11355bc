/*
 * Supplier that returns the CareerLevelFilterActivity's default ViewModelProvider factory, read
 * from the activity on each invoke rather than cached.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view;

import kotlin.jvm.functions.Function0;

public final class CareerLevelFilterViewModelFactory implements Function0 {
    public final CareerLevelFilterActivity activity;

    public CareerLevelFilterViewModelFactory(CareerLevelFilterActivity careerLevelFilterActivity) {
        this.activity = careerLevelFilterActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Supplier that returns the BenefitFilterActivity's default ViewModelProvider factory, read from
 * the activity on each invoke rather than cached.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view;

import kotlin.jvm.functions.Function0;

public final class BenefitFilterViewModelFactory implements Function0 {
    public final BenefitFilterActivity activity;

    public BenefitFilterViewModelFactory(BenefitFilterActivity benefitFilterActivity) {
        this.activity = benefitFilterActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

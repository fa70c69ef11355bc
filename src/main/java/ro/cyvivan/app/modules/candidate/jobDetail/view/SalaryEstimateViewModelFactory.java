/*
 * Wraps the salary estimate activity as a no-argument function returning the activity's default
 * view model provider factory on each invoke.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view;

import kotlin.jvm.functions.Function0;

public final class SalaryEstimateViewModelFactory implements Function0 {
    public final SalaryEstimateActivity activity;

    public SalaryEstimateViewModelFactory(SalaryEstimateActivity salaryEstimateActivity) {
        this.activity = salaryEstimateActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

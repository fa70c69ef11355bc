/*
 * Wraps the education activity as a no-argument function whose invoke returns that activity's
 * default view model provider factory, read at each call.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view;

import kotlin.jvm.functions.Function0;

public final class EducationViewModelFactory implements Function0 {
    public final JobApplyEducationActivity activity;

    public EducationViewModelFactory(JobApplyEducationActivity jobApplyEducationActivity) {
        this.activity = jobApplyEducationActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

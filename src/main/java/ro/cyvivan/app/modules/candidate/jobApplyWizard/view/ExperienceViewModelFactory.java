/*
 * Exposes the experience activity as a no-argument function; each invoke returns that activity's
 * default view model provider factory, fetched at call time.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view;

import kotlin.jvm.functions.Function0;

public final class ExperienceViewModelFactory implements Function0 {
    public final JobApplyExperienceActivity activity;

    public ExperienceViewModelFactory(JobApplyExperienceActivity jobApplyExperienceActivity) {
        this.activity = jobApplyExperienceActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Adapts the personal data activity to a no-argument function; each call returns the activity's
 * current default view model provider factory.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view;

import kotlin.jvm.functions.Function0;

public final class PersonalDataViewModelFactory implements Function0 {
    public final JobApplyPersonalDataActivity activity;

    public PersonalDataViewModelFactory(JobApplyPersonalDataActivity jobApplyPersonalDataActivity) {
        this.activity = jobApplyPersonalDataActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Adapts the personal data activity to a no-argument function returning one of two view model
 * inputs, depending on the mode chosen at construction.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view;

import kotlin.jvm.functions.Function0;

public final class PersonalDataViewModelStoreProvider implements Function0 {
    public final int mode;
    public final JobApplyPersonalDataActivity activity;

    public PersonalDataViewModelStoreProvider(JobApplyPersonalDataActivity jobApplyPersonalDataActivity, int mode) {
        this.mode = mode;
        this.activity = jobApplyPersonalDataActivity;
    }

    @Override
    public final Object invoke() {
        // Mode 0 produces the view model store; any other mode produces the default creation
        // extras.
        switch (this.mode) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

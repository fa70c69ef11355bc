/*
 * Wraps the education activity as a no-argument function that returns one of two view model
 * inputs, chosen by the mode fixed at construction.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view;

import kotlin.jvm.functions.Function0;

public final class EducationViewModelStoreProvider implements Function0 {
    public final int mode;
    public final JobApplyEducationActivity activity;

    public EducationViewModelStoreProvider(JobApplyEducationActivity jobApplyEducationActivity, int mode) {
        this.mode = mode;
        this.activity = jobApplyEducationActivity;
    }

    @Override
    public final Object invoke() {
        // Mode 0 yields the view model store; any other value yields the default creation extras.
        switch (this.mode) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

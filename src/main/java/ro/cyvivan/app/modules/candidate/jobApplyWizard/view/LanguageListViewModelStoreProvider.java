/*
 * Makes the language list activity a no-argument function that hands back one of two view model
 * inputs, selected by the mode stored at construction.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view;

import kotlin.jvm.functions.Function0;

public final class LanguageListViewModelStoreProvider implements Function0 {
    public final int mode;
    public final JobApplyLanguageListActivity activity;

    public LanguageListViewModelStoreProvider(JobApplyLanguageListActivity jobApplyLanguageListActivity, int mode) {
        this.mode = mode;
        this.activity = jobApplyLanguageListActivity;
    }

    @Override
    public final Object invoke() {
        // A mode of 0 gives the view model store; all other modes give the default creation
        // extras.
        switch (this.mode) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

/*
 * Supplies EducationActivity's ViewModel inputs on demand, picked by the mode set at construction.
 * Mode 0 gives the activity's ViewModelStore, and any other value gives its default creation
 * extras, both read on every invoke.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import kotlin.jvm.functions.Function0;

public final class EducationStoreExtrasProvider implements Function0 {
    public final int mode;
    public final EducationActivity activity;

    public EducationStoreExtrasProvider(EducationActivity educationActivity, int mode) {
        this.mode = mode;
        this.activity = educationActivity;
    }

    @Override
    public final Object invoke() {
        EducationActivity educationActivity = this.activity;
        switch (this.mode) {
            case 0:
                return educationActivity.getViewModelStore();
            default:
                return educationActivity.getDefaultViewModelCreationExtras();
        }
    }
}

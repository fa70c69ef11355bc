/*
 * Supplies EditJobTypePreferencesActivity's ViewModel inputs on demand, picked by the mode set at
 * construction. Mode 0 yields the activity's ViewModelStore, and every other value, not only 1,
 * yields its default creation extras. Each invoke reads the activity afresh.
 */
package ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view;

import kotlin.jvm.functions.Function0;

public final class EditJobTypeStoreExtrasProvider implements Function0 {
    public final int mode;
    public final EditJobTypePreferencesActivity activity;

    public EditJobTypeStoreExtrasProvider(EditJobTypePreferencesActivity editJobTypePreferencesActivity, int mode) {
        this.mode = mode;
        this.activity = editJobTypePreferencesActivity;
    }

    @Override
    public final Object invoke() {
        EditJobTypePreferencesActivity editJobTypePreferencesActivity = this.activity;
        switch (this.mode) {
            case 0:
                return editJobTypePreferencesActivity.getViewModelStore();
            default:
                return editJobTypePreferencesActivity.getDefaultViewModelCreationExtras();
        }
    }
}

/*
 * Supplies EditJobTypePreferencesActivity's default ViewModel provider factory as a lazy
 * no-argument function, read from the activity each time it is invoked.
 */
package ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view;

import kotlin.jvm.functions.Function0;

public final class EditJobTypeProviderFactory implements Function0 {
    public final EditJobTypePreferencesActivity activity;

    public EditJobTypeProviderFactory(EditJobTypePreferencesActivity editJobTypePreferencesActivity) {
        this.activity = editJobTypePreferencesActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

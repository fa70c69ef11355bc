/*
 * Supplies EditCvActivity's default ViewModel provider factory as a lazy no-argument function,
 * read from the activity on every invoke.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import kotlin.jvm.functions.Function0;

public final class EditCvFactoryA implements Function0 {
    public final EditCvActivity activity;

    public EditCvFactoryA(EditCvActivity editCvActivity) {
        this.activity = editCvActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

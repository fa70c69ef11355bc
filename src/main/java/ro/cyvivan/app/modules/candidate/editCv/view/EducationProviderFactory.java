/*
 * Supplies EducationActivity's default ViewModel provider factory as a lazy no-argument function,
 * read from the activity each time it is invoked.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import kotlin.jvm.functions.Function0;

public final class EducationProviderFactory implements Function0 {
    public final EducationActivity activity;

    public EducationProviderFactory(EducationActivity educationActivity) {
        this.activity = educationActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Supplies ExperienceActivity's default ViewModel provider factory as a lazy no-argument function,
 * read from the activity each time it is invoked.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import kotlin.jvm.functions.Function0;

public final class ExperienceProviderFactory implements Function0 {
    public final ExperienceActivity activity;

    public ExperienceProviderFactory(ExperienceActivity experienceActivity) {
        this.activity = experienceActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

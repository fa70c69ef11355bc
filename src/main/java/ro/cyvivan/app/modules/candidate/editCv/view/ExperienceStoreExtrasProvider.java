/*
 * Supplies ExperienceActivity's ViewModel inputs on demand, picked by the mode set at
 * construction. Mode 0 returns the activity's ViewModelStore, and every other value returns its
 * default creation extras, read on each invoke.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import kotlin.jvm.functions.Function0;

public final class ExperienceStoreExtrasProvider implements Function0 {
    public final int mode;
    public final ExperienceActivity activity;

    public ExperienceStoreExtrasProvider(ExperienceActivity experienceActivity, int mode) {
        this.mode = mode;
        this.activity = experienceActivity;
    }

    @Override
    public final Object invoke() {
        ExperienceActivity experienceActivity = this.activity;
        switch (this.mode) {
            case 0:
                return experienceActivity.getViewModelStore();
            default:
                return experienceActivity.getDefaultViewModelCreationExtras();
        }
    }
}

/*
 * Supplier that returns the LanguageFilterActivity's default ViewModelProvider factory, read from
 * the activity on each invoke rather than cached.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view;

import kotlin.jvm.functions.Function0;

public final class LanguageFilterViewModelFactory implements Function0 {
    public final LanguageFilterActivity activity;

    public LanguageFilterViewModelFactory(LanguageFilterActivity languageFilterActivity) {
        this.activity = languageFilterActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Presents the language list activity as a no-argument function; invoking it returns the
 * activity's default view model provider factory at that moment.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view;

import kotlin.jvm.functions.Function0;

public final class LanguageListViewModelFactory implements Function0 {
    public final JobApplyLanguageListActivity activity;

    public LanguageListViewModelFactory(JobApplyLanguageListActivity jobApplyLanguageListActivity) {
        this.activity = jobApplyLanguageListActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

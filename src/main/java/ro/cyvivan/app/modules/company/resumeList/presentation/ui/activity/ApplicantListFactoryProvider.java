/*
 * Returns the activity's default ViewModelProvider factory each time it is invoked, for use where
 * a factory-producing no-argument lambda is expected.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class ApplicantListFactoryProvider implements Function0 {
    public final ApplicantListActivity activity;
    public ApplicantListFactoryProvider(final ApplicantListActivity applicantListActivity) {
        this.activity = applicantListActivity;
    }
    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

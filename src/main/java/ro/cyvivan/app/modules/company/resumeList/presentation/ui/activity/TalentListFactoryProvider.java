/*
 * Returns the talent activity's default ViewModelProvider factory on each call, for code expecting
 * a factory-producing no-argument lambda.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class TalentListFactoryProvider implements Function0 {
    public final TalentListActivity activity;
    public TalentListFactoryProvider(final TalentListActivity talentListActivity) {
        this.activity = talentListActivity;
    }
    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Returns the talent activity's default ViewModelProvider factory on each call, the same value
 * TalentListFactoryProvider gives.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class TalentListViewModelFactory implements Function0 {
    public final TalentListActivity activity;
    public TalentListViewModelFactory(final TalentListActivity talentListActivity) {
        this.activity = talentListActivity;
    }
    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

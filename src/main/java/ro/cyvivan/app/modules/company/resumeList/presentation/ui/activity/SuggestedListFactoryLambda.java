/*
 * Function0 that asks the captured SuggestedListActivity for its default ViewModel provider
 * factory on every call; it keeps no copy, so each invocation reaches the activity again.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class SuggestedListFactoryLambda implements Function0 {
    public final SuggestedListActivity activity;

    public SuggestedListFactoryLambda(SuggestedListActivity suggestedListActivity) {
        this.activity = suggestedListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SuggestedListActivity suggestedListActivity = this.activity;
        return suggestedListActivity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Same shape as the likes-list supplier, but for SuggestedListActivity: the kind picks between the
 * activity's view-model store and its default creation extras.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class SuggestedListViewModelLambda implements Function0 {
    public final int kind;
    public final SuggestedListActivity activity;

    public SuggestedListViewModelLambda(SuggestedListActivity suggestedListActivity, int kind) {
        this.kind = kind;
        this.activity = suggestedListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SuggestedListActivity suggestedListActivity = this.activity;
        // Kind 0 returns the store; any other value, 1 or 7 alike, returns the creation extras.
        switch (this.kind) {
            case 0:
                return suggestedListActivity.getViewModelStore();
            default:
                return suggestedListActivity.getDefaultViewModelCreationExtras();
        }
    }
}

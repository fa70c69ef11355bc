/*
 * Supplies one of two values from the captured LikesListActivity each time it is invoked, so one
 * Function0 class can serve as the view-model store source or the creation-extras source.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class LikesListViewModelLambda implements Function0 {
    public final int kind;
    public final LikesListActivity activity;

    public LikesListViewModelLambda(LikesListActivity likesListActivity, int kind) {
        this.kind = kind;
        this.activity = likesListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LikesListActivity likesListActivity = this.activity;
        // Kind 0 yields the store; any other kind, such as 1, yields the default creation extras.
        switch (this.kind) {
            case 0:
                return likesListActivity.getViewModelStore();
            default:
                return likesListActivity.getDefaultViewModelCreationExtras();
        }
    }
}

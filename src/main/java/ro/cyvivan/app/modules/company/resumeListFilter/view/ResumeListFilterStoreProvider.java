/*
 * Supplies either the ViewModelStore or the default ViewModel creation extras of one
 * ResumeListFilterActivity, picking between them with a selector fixed when the object is built.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view;

import kotlin.jvm.functions.Function0;

public final class ResumeListFilterStoreProvider implements Function0 {
    /**
     * Only 0 selects the store; 1, 2 or a negative value all fall through to the extras branch.
     */
    public final int kind;
    public final ResumeListFilterActivity activity;

    public ResumeListFilterStoreProvider(ResumeListFilterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 supplies the ViewModelStore, anything else the default creation extras
        switch (kind) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}

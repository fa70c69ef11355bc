/*
 * Lazily supplies either the activity's view model store or its default creation extras, chosen by
 * a fixed kind code. The object is read again on each invoke, never cached.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSource implements Function0 {
    /**
     * Only 0 is singled out; 1 or any other value selects the creation extras.
     */
    public final int kind;
    public final LocationSearchActivity activity;

    public ActivityViewModelSource(LocationSearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // 0 supplies the view model store, anything else the default creation extras
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}

/*
 * Lazily hands out either the stories activity's view-model store or its default creation extras,
 * chosen by the kind fixed at construction. Neither value is read until invoke runs, so each call
 * reflects the activity's state at that moment.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class StoriesViewModelSupplier implements Function0 {
    public StoriesViewModelSupplier(StoriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 supplies the view-model store, anything else the creation extras.
        switch (kind) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }

    public final int kind;
    public final StoriesActivity activity;
}

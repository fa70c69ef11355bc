/*
 * Supplies one of two EditSavedSearchActivity values on demand, chosen by the kind fixed at
 * construction. Kind 0 returns the activity's ViewModelStore and any other kind returns its
 * default CreationExtras, two of the inputs a ViewModelProvider lookup needs.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class ActivityStoreProvider implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ EditSavedSearchActivity activity;

    public /* synthetic */ ActivityStoreProvider(EditSavedSearchActivity editSavedSearchActivity, int kind) {
        this.kind = kind;
        this.activity = editSavedSearchActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

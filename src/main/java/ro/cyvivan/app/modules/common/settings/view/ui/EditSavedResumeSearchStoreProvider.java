/*
 * Serves as a no-argument function that hands back either the saved resume search activity's view
 * model store or its default creation extras, as the constructor's type decides, looked up on each
 * call.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class EditSavedResumeSearchStoreProvider implements Function0 {
    // 0 supplies the view model store, any other value the default creation extras
    public final int type;

    public final EditSavedResumeSearchActivity activity;

    public EditSavedResumeSearchStoreProvider(EditSavedResumeSearchActivity editSavedResumeSearchActivity, int type) {
        this.type = type;
        this.activity = editSavedResumeSearchActivity;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the store; every other value, negatives included, yields the creation
        // extras.
        switch (this.type) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

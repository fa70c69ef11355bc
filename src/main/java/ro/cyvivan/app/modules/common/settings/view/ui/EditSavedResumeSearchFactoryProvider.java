/*
 * Serves as a no-argument function that hands back the saved resume search activity's default view
 * model provider factory, looked up from the activity on each call.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class EditSavedResumeSearchFactoryProvider implements Function0 {
    public final EditSavedResumeSearchActivity activity;

    public EditSavedResumeSearchFactoryProvider(EditSavedResumeSearchActivity editSavedResumeSearchActivity) {
        this.activity = editSavedResumeSearchActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

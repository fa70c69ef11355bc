/*
 * No-argument function returning the saved search activity's default view model provider factory,
 * taken from the activity each time it is invoked.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class EditSavedSearchFactoryProvider implements Function0 {
    public final EditSavedSearchActivity activity;

    public EditSavedSearchFactoryProvider(EditSavedSearchActivity editSavedSearchActivity) {
        this.activity = editSavedSearchActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

/*
 * Adapts a CvActionsActivity to a Kotlin Function0 that returns the activity's default
 * ViewModelProvider.Factory on each call, so view model lookup can fetch the factory only when it
 * needs it.
 */
package ro.cyvivan.app.modules.company.cvActions.view;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class CvActionsDefaultFactory implements Function0<ViewModelProvider.Factory> {
    public final CvActionsActivity activity;

    public CvActionsDefaultFactory(CvActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

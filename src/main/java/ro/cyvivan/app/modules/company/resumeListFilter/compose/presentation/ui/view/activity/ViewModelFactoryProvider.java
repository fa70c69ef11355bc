/*
 * Lazily returns the activity's default view model provider factory, fetched anew on each invoke.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider implements Function0 {
    public final LocationSearchActivity activity;

    public ViewModelFactoryProvider(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}

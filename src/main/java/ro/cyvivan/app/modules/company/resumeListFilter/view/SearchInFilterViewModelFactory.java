/*
 * Returns the default ViewModelProvider factory of one SearchInFilterActivity, fetched from the
 * activity each time invoke runs instead of being stored here.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view;

import kotlin.jvm.functions.Function0;

public final class SearchInFilterViewModelFactory implements Function0 {
    public final SearchInFilterActivity activity;

    public SearchInFilterViewModelFactory(SearchInFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}

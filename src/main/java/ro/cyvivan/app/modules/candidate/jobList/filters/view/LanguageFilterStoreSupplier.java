/*
 * Supplier for LanguageFilterActivity's view model setup, where kind picks either the
 * ViewModelStore or the default creation extras. Each is read from the activity at invoke time,
 * not captured up front.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view;

import kotlin.jvm.functions.Function0;

public final class LanguageFilterStoreSupplier implements Function0 {
    public final int kind;
    public final LanguageFilterActivity activity;

    public LanguageFilterStoreSupplier(LanguageFilterActivity languageFilterActivity, int kind) {
        this.kind = kind;
        this.activity = languageFilterActivity;
    }

    @Override
    public final Object invoke() {
        // kind 0: view model store, otherwise: creation extras
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            // Any kind other than 0, negatives included, lands here.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

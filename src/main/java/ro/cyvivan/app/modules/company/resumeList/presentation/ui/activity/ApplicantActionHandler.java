/*
 * Runs one of four activity actions as a no-argument callback, picked by the mode fixed at
 * construction. It returns Unit so it fits where a Kotlin lambda is expected.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ApplicantActionHandler implements Function0 {
    public final int mode;
    public final ApplicantListActivity activity;
    public ApplicantActionHandler(final ApplicantListActivity applicantListActivity, final int mode) {
        this.mode = mode;
        this.activity = applicantListActivity;
    }
    @Override
    public final Object invoke() {
        final int mode = this.mode;
        final ApplicantListActivity activity = this.activity;
        switch (mode) {
            // Mode 0 clears both the keyword search and the list query; mode 2 resets only the
            // search and keeps the query.
            case 0:
                activity.getKeywordSearchViewModel().resetSearch();
                activity.getViewModel().updateQuery("");
                return Unit.INSTANCE;
            case 1:
                activity.reloadPage();
                return Unit.INSTANCE;
            case 2:
                activity.getKeywordSearchViewModel().resetSearch();
                return Unit.INSTANCE;
            // Any mode above 2 clears the search error only and leaves the search and query as
            // they are.
            default:
                activity.getKeywordSearchViewModel().clearError();
                return Unit.INSTANCE;
        }
    }
}

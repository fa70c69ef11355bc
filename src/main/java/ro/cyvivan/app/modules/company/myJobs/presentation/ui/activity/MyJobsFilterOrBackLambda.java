/*
 * Serves two roles for the my jobs activity, chosen by kind. Kind 0 builds a new
 * CompanyJobFilterHelper over the activity's data store manager, and any other kind triggers back
 * navigation.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper;

public final class MyJobsFilterOrBackLambda implements Function0 {
    public final int kind;
    public final MyJobsActivity activity;

    public MyJobsFilterOrBackLambda(MyJobsActivity myJobsActivity, int kind) {
        this.kind = kind;
        this.activity = myJobsActivity;
    }

    @Override
    public final Object invoke() {
        MyJobsActivity myJobsActivity = this.activity;
        switch (this.kind) {
            case 0: {
                return new CompanyJobFilterHelper(myJobsActivity.getDataStoreManager());
            }
            default:
                // Back goes through the OnBackPressedDispatcher, so registered callbacks run
                // before the default handling.
                myJobsActivity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
        }
    }
}

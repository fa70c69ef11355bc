/*
 * Supplies ViewModel inputs from the my jobs activity on demand, chosen by kind. Kinds 0 and 2
 * return its ViewModelStore, while kind 1 and every other value return the default creation
 * extras.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class MyJobsStoreProvider implements Function0 {
    public final int kind;
    public final MyJobsActivity activity;

    public MyJobsStoreProvider(MyJobsActivity myJobsActivity, int kind) {
        this.kind = kind;
        this.activity = myJobsActivity;
    }

    @Override
    public final Object invoke() {
        MyJobsActivity myJobsActivity = this.activity;
        // Kinds 0 and 2 both yield the same store object from the activity.
        switch (this.kind) {
            case 0:
                return myJobsActivity.getViewModelStore();
            case 1:
                return myJobsActivity.getDefaultViewModelCreationExtras();
            case 2:
                return myJobsActivity.getViewModelStore();
            default:
                return myJobsActivity.getDefaultViewModelCreationExtras();
        }
    }
}

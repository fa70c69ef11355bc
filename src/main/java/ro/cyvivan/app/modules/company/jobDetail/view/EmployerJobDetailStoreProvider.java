/*
 * Supplies one of two ViewModel inputs from the job detail activity on demand, chosen by kind: the
 * ViewModelStore or the default creation extras.
 */
package ro.cyvivan.app.modules.company.jobDetail.view;

import kotlin.jvm.functions.Function0;

public final class EmployerJobDetailStoreProvider implements Function0 {
    public final int kind;
    public final EmployerJobDetailActivity activity;

    public EmployerJobDetailStoreProvider(EmployerJobDetailActivity employerJobDetailActivity, int kind) {
        this.kind = kind;
        this.activity = employerJobDetailActivity;
    }

    @Override
    public final Object invoke() {
        EmployerJobDetailActivity employerJobDetailActivity = this.activity;
        // Only kind 0 yields the store; every other value, including negatives, yields the
        // creation extras.
        switch (this.kind) {
            case 0:
                return employerJobDetailActivity.getViewModelStore();
            default:
                return employerJobDetailActivity.getDefaultViewModelCreationExtras();
        }
    }
}

/*
 * Wraps the candidate job detail activity as a no-argument function returning one of two view
 * model inputs, chosen by the mode given at construction.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view;

import kotlin.jvm.functions.Function0;

public final class JobDetailViewModelStoreProvider implements Function0 {
    public final int mode;
    public final CandidateJobDetailActivity activity;

    public JobDetailViewModelStoreProvider(CandidateJobDetailActivity candidateJobDetailActivity, int mode) {
        this.mode = mode;
        this.activity = candidateJobDetailActivity;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns the view model store; any other mode returns the default creation extras.
        switch (this.mode) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

/*
 * Wraps the candidate job detail activity as a no-argument function returning that activity's
 * default view model provider factory when invoked.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view;

import kotlin.jvm.functions.Function0;

public final class JobDetailViewModelFactory implements Function0 {
    public final CandidateJobDetailActivity activity;

    public JobDetailViewModelFactory(CandidateJobDetailActivity candidateJobDetailActivity) {
        this.activity = candidateJobDetailActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

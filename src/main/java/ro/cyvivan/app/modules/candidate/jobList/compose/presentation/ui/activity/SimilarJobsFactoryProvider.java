/*
 * Hands out the similar-jobs activity's default view model provider factory each time it is
 * invoked, fetching it from the activity at call time.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class SimilarJobsFactoryProvider implements Function0 {
    public final SimilarJobsActivity activity;

    public SimilarJobsFactoryProvider(SimilarJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}

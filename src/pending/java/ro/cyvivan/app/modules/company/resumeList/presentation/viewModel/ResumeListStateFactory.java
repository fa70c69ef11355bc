/*
 * Builds one of two objects for the resume list view model on each call, chosen by the kind given
 * at construction. Kind 0 gives a ResumeFilterHelper over the view model's data store manager, and
 * every other kind gives a new Paginator. Each call creates a fresh object.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel;

import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.components.compose.component.Paginator;
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListResultHandler;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.NextCursorCalculator;
import ro.cyvivan.app.modules.common.settings.viewmodel.SettingsSuspendLambda;

public final class ResumeListStateFactory implements Function0 {
    public final int kind;
    public final BaseResumeListViewModel viewModel;

    public ResumeListStateFactory(BaseResumeListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new ResumeFilterHelper(this.viewModel.dataStoreManager);
            // Recommendation mode is read when invoke runs, not at construction, and every
            // paginator callback is bound to the same view model.
            default:
                // The initial page key is an empty string in recommendation mode, otherwise page 0.
                return new Paginator(this.viewModel.isRecommendationMode() ? "" : Integer.valueOf(0), new ResumeFilterCallback(this.viewModel, 0), new SettingsSuspendLambda(this.viewModel, null, 8), new NextCursorCalculator(this.viewModel, null, 1), new io.livekit.android.audio.ScreenSuspendLambdas(this.viewModel, null, 24), new JobListResultHandler(this.viewModel, null, 5), new androidx.compose.runtime.snapshots.PagingAndCredentialCallbacks(this.viewModel, 28));
        }
    }
}

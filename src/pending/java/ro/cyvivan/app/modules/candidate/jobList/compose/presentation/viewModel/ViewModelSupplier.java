/*
 * Supplier for PagedJobListViewModel whose behaviour is fixed by kind at construction. Each invoke
 * builds a fresh object or sends a fresh side effect, and no result is cached. Calling it twice
 * therefore makes two helpers, two paginators or two filter-sheet effects.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.components.compose.component.Paginator;
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper;
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowFilterSheetEffect;

public final class ViewModelSupplier implements Function0 {
    public final int kind;
    public final PagedJobListViewModel viewModel;

    public ViewModelSupplier(PagedJobListViewModel pagedJobListViewModel, int i) {
        this.kind = i;
        this.viewModel = pagedJobListViewModel;
    }

    @Override
    public final Object invoke() {
        // kind 0: filter helper, 1: paginator, otherwise: open the filter sheet
        switch (this.kind) {
            case 0:
                return new CandidateJobFilterHelper(this.viewModel.dataStoreManager);
            case 1:
                // The initial key is an empty string when hasNextPage() is true and the integer 0
                // otherwise. Every handler passed in captures this same view model.
                return new Paginator<>(this.viewModel.hasNextPage() ? "" : 0, new JobListEventHandler(this.viewModel, 0), new ViewModelCoroutine(this.viewModel, null, 12), new NextCursorCalculator(this.viewModel, null, 0), new io.livekit.android.audio.ScreenSuspendLambdas(this.viewModel, null, 11), new JobListResultHandler(this.viewModel, null, 0), new androidx.compose.runtime.snapshots.PagingAndCredentialCallbacks(this.viewModel, 18));
            default:
                // This branch returns Unit, so callers using any kind other than 0 or 1 get only
                // the side effect and no object back.
                this.viewModel.handleSideEffect(ShowFilterSheetEffect.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}

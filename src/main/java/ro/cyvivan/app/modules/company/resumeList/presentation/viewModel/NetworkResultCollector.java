/*
 * Handles each response of a network call for the resume list view model. A message result updates
 * the UI state and then emits a no-op side effect. An error result with non-blank text shows that
 * text as a message. Any other response is ignored. The only state it touches is the view model
 * given at construction, through its uiState flow and the static showSideEffect helper.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import ro.cyvivan.app.components.compose.util.UiText;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects.ResumeListNoSideEffect;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects.ShowMessage;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.state.ResumeListUiState;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class NetworkResultCollector implements FlowCollector {
    public final ResumeListViewModel3 viewModel;

    public NetworkResultCollector(ResumeListViewModel3 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object item, Continuation continuation) {
        // Every emitted item must be an ApiResponse; any other type throws ClassCastException
        // here.
        ApiResponse apiResponse = (ApiResponse) item;
        boolean isMessageResult = apiResponse instanceof ApiMessageResult;
        ResumeListViewModel3 viewModel = this.viewModel;
        if (isMessageResult) {
            MutableStateFlow mutableStateFlow = viewModel.getUiState();
            ResumeListUiState state = (ResumeListUiState) mutableStateFlow.getValue();
            // Only the saved search is cleared; the next search answer carries the new one.
            mutableStateFlow.setValue(state.copy(state.isLoading(), state.isLocationLoading(), state.isRefreshing(), state.getHasLoadedInitially(), state.getResumeList(), state.getTotal(), state.getFilters(), state.getApplicationStats(), state.getSearchAlerts(), null));
            // Emitted only after the new state has been set.
            BaseResumeListViewModel.showSideEffect(viewModel, ResumeListNoSideEffect.INSTANCE);
        } else if (apiResponse instanceof ApiErrorResult) {
            String message = ((ApiErrorResult) apiResponse).message;
            // A null message becomes empty text, which the blank test below rejects, so no message
            // is shown; a message of "  " is rejected the same way.
            if (message == null) {
                message = "";
            }
            if (!StringsKt.isBlank(message)) {
                BaseResumeListViewModel.showSideEffect(viewModel, new ShowMessage(new UiText.DynamicString(message)));
            }
        }
        return Unit.INSTANCE;
    }
}

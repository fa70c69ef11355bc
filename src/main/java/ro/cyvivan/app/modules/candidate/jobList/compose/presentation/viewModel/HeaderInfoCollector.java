/*
 * Flow collector that turns each successful header-info API response into a
 * HireGuaranteeCheckSuccess side effect on the paged job list view model. The enabled flag fixed
 * at construction goes unchanged into every effect it sends. emit never suspends and returns Unit
 * at once.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ro.cyvivan.app.entity.openapi.HeaderInfo;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.HireGuaranteeCheckSuccess;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class HeaderInfoCollector implements FlowCollector {
    public final PagedJobListViewModel viewModel;
    public final boolean enabled;

    public HeaderInfoCollector(PagedJobListViewModel pagedJobListViewModel, boolean enabled) {
        this.viewModel = pagedJobListViewModel;
        this.enabled = enabled;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ApiResponse apiResponse = (ApiResponse) value;
        // Any other ApiResponse type falls through to the Unit return with no side effect, so it
        // is dropped silently.
        if (apiResponse instanceof ApiMessageResult) {
            HeaderInfo data = (HeaderInfo) ((ApiMessageResult) apiResponse).data;
            // Fall back to an empty header when the response carries none
            HeaderInfo info = data == null ? new HeaderInfo() : data;
            HireGuaranteeCheckSuccess sideEffect = new HireGuaranteeCheckSuccess(this.enabled, info);
            this.viewModel.handleSideEffect(sideEffect);
        }
        return Unit.INSTANCE;
    }
}

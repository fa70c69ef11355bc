package ro.cyvivan.app.modules.company.myJobs.presentation.viewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect.ConnectionErrorSideEffect;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect.ErrorSideEffect;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Flow collector that turns API responses into view model side effects. The mode is final, so it
 * is fixed for the collector's lifetime.
 */
public final class MyJobsEventCollector implements FlowCollector {
    public final int mode;
    public final MyJobsViewModel viewModel;

    public MyJobsEventCollector(MyJobsViewModel myJobsViewModel, int mode) {
        this.mode = mode;
        this.viewModel = myJobsViewModel;
    }

    // Every mode maps the response to the same side effects.
    @Override
    public final Object emit(Object o, Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    // The cast assumes the flow emits only ApiResponse values. Anything else
                    // throws ClassCastException.
                    ApiResponse apiResponse = (ApiResponse) o;
                    // A message result is reported as a connection error and an error result as a
                    // generic error. Any other response dispatches nothing.
                    if (apiResponse instanceof ApiMessageResult) {
                        MyJobsViewModel.dispatchSideEffect(this.viewModel, ConnectionErrorSideEffect.INSTANCE);
                    } else if (apiResponse instanceof ApiErrorResult) {
                        MyJobsViewModel.dispatchSideEffect(this.viewModel, ErrorSideEffect.INSTANCE);
                    }
                    // Returning Unit rather than a suspension marker completes emit at once.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ApiResponse apiResponse = (ApiResponse) o;
                    if (apiResponse instanceof ApiMessageResult) {
                        MyJobsViewModel.dispatchSideEffect(this.viewModel, ConnectionErrorSideEffect.INSTANCE);
                    } else if (apiResponse instanceof ApiErrorResult) {
                        MyJobsViewModel.dispatchSideEffect(this.viewModel, ErrorSideEffect.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ApiResponse apiResponse = (ApiResponse) o;
                    if (apiResponse instanceof ApiMessageResult) {
                        MyJobsViewModel.dispatchSideEffect(this.viewModel, ConnectionErrorSideEffect.INSTANCE);
                    } else if (apiResponse instanceof ApiErrorResult) {
                        MyJobsViewModel.dispatchSideEffect(this.viewModel, ErrorSideEffect.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

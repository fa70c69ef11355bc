/*
 * Turns each ApiResponse emitted by a coroutine flow into a follow-up on the my-jobs view model:
 * either a list refresh or an error side effect. The collector holds the view model and an int
 * mode fixed at construction. The mode only picks a switch branch, and each branch runs the same
 * checks. Every branch returns Unit.INSTANCE, so emit finishes without suspending.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.viewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect.ErrorSideEffect;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class MyJobsEventCollector implements FlowCollector {
    /**
     * Values 0 and 1 have their own branches; any other value, negative included, takes the
     * default branch.
     */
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
                    // A null element passes this cast but matches neither instanceof check, so it
                    // dispatches nothing. Anything that is not an ApiResponse throws
                    // ClassCastException here.
                    ApiResponse apiResponse = (ApiResponse) o;
                    // A message result (the change went through) reloads the list, so its cards show
                    // the new state; an error result is reported as a generic error. Any other
                    // response dispatches nothing.
                    if (apiResponse instanceof ApiMessageResult) {
                        this.viewModel.refresh();
                    } else if (apiResponse instanceof ApiErrorResult) {
                        this.viewModel.dispatchSideEffect(ErrorSideEffect.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ApiResponse apiResponse = (ApiResponse) o;
                    if (apiResponse instanceof ApiMessageResult) {
                        this.viewModel.refresh();
                    } else if (apiResponse instanceof ApiErrorResult) {
                        this.viewModel.dispatchSideEffect(ErrorSideEffect.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ApiResponse apiResponse = (ApiResponse) o;
                    if (apiResponse instanceof ApiMessageResult) {
                        this.viewModel.refresh();
                    } else if (apiResponse instanceof ApiErrorResult) {
                        this.viewModel.dispatchSideEffect(ErrorSideEffect.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

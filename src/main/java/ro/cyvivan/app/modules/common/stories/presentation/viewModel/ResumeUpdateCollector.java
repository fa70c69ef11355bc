/*
 * Handles each value of a flow of API responses. A message result's payload is taken as the
 * refreshed resume and passed to StoriesViewModel.updateResume together with the resume this
 * collector was built for, while any other response is dropped. All the work happens synchronously
 * inside emit.
 */
package ro.cyvivan.app.modules.common.stories.presentation.viewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ro.cyvivan.app.entity.openapi.ResumeDataForList;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Collects an API response and, on success, replaces the resume in the view model with the returned one.
 */
public final class ResumeUpdateCollector implements FlowCollector {
    /**
     * Both branches of emit do the same work, so any mode value gives the same outcome.
     */
    public final int mode;
    public final StoriesViewModel viewModel;
    public final ResumeDataForList resume;

    public ResumeUpdateCollector(StoriesViewModel viewModel, ResumeDataForList resume, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.resume = resume;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    // Throws ClassCastException if the flow emits something that is not an
                    // ApiResponse, and the payload cast below throws the same way if the data is
                    // not a ResumeDataForList.
                    ApiResponse response = (ApiResponse) value;
                    if (response instanceof ApiMessageResult) {
                        ResumeDataForList updated = (ResumeDataForList) ((ApiMessageResult) response).data;
                        StoriesViewModel.updateResume(this.viewModel, resume, updated);
                    }
                    // Returning Unit rather than the suspension marker tells the flow machinery
                    // that this emission finished without suspending.
                    return Unit.INSTANCE;
                }
            default:
                {
                    ApiResponse response = (ApiResponse) value;
                    if (response instanceof ApiMessageResult) {
                        ResumeDataForList updated = (ResumeDataForList) ((ApiMessageResult) response).data;
                        StoriesViewModel.updateResume(this.viewModel, resume, updated);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

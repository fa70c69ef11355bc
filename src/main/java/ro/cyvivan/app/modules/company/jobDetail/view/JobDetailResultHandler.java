/*
 * Reacts to each stage of an API call on the employer job detail screen: an empty result shows the
 * progress indicator, and a message or error result hides it. The kind picks which call is
 * handled. The stats call copies the stats into the shared view model's screen state. The other
 * two calls toast a confirmation, set the view model's reload flag and reload the job detail, or
 * show the first error message. A response of any other type falls through with no effect.
 */
package ro.cyvivan.app.modules.company.jobDetail.view;

import android.widget.Toast;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState;
import ro.cyvivan.app.modules.common.jobDetail.viewmodel.JobDetailViewModel;
import ro.cyvivan.components.network.api.ApiError;
import ro.cyvivan.components.network.api.ApiErrorResult;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;
import ro.cyvivan.components.network.api.EmptyApiResult;

public final class JobDetailResultHandler implements Function1<Object, Unit> {
    /**
     * Picks the branch in invoke; every value other than 0 and 1 takes the default branch.
     */
    public final int kind;
    public final EmployerJobDetailActivity activity;

    public JobDetailResultHandler(EmployerJobDetailActivity employerJobDetailActivity, int kind) {
        this.kind = kind;
        this.activity = employerJobDetailActivity;
    }

    @Override
    public final Unit invoke(Object responseArg) {
        EmployerJobDetailActivity employerJobDetailActivity = this.activity;
        // The cast throws ClassCastException if the argument is not an ApiResponse. A null
        // argument passes the cast but matches none of the instanceof checks, so nothing happens.
        ApiResponse apiResponse = (ApiResponse) responseArg;
        // Passed to showError when the error result has no ApiError, so showError then receives
        // null.
        String noMessage = null;
        // 0: job list result, 1: suspend result, otherwise: activate result
        switch (this.kind) {
            case 0: {
                if (apiResponse instanceof EmptyApiResult) {
                    // EmptyApiResult marks the call as in flight, so the indicator stays on until
                    // a message or error result arrives.
                    employerJobDetailActivity.showProgress(true);
                } else if (apiResponse instanceof ApiMessageResult) {
                    employerJobDetailActivity.showProgress(false);
                    JobDetailViewModel viewModel = employerJobDetailActivity.getViewModel();
                    // This cast is unchecked. For this kind the message data must be an ArrayList
                    // (the applicant stats), or a ClassCastException is thrown.
                    ArrayList applicationStats = (ArrayList) ((ApiMessageResult) apiResponse).data;
                    MutableStateFlow<JobDetailScreenState> screenState = viewModel.screenState;
                    // This writes a copy of the current state with the stats rather than changing
                    // it in place, so StateFlow collectors receive a new value.
                    JobDetailScreenState state = screenState.getValue();
                    screenState.setValue(state.copy(state.getJobSlug(), state.isLoading(), state.isLoadingActions(), state.getJobDetail(),
                            applicationStats, state.getSimilarJobList(), state.getTotalNrSimilarJobs(), state.getJobDetailActions(),
                            state.getJobDetailOwnerActions(), state.getTriggerAction(), state.getErrorMessage()));
                } else if (apiResponse instanceof ApiErrorResult) {
                    // An error from the stats call only hides the progress, and no message is
                    // shown, unlike the suspend and activate branches.
                    employerJobDetailActivity.showProgress(false);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if (apiResponse instanceof EmptyApiResult) {
                    employerJobDetailActivity.showProgress(true);
                } else if (apiResponse instanceof ApiMessageResult) {
                    employerJobDetailActivity.showProgress(false);
                    // The flag is set before loadJobDetail, so the reload that follows already
                    // sees it set.
                    employerJobDetailActivity.getViewModel().reloadData = true;
                    Toast.makeText(employerJobDetailActivity, employerJobDetailActivity.getString(R.string.msg_job_suspended), Toast.LENGTH_SHORT).show();
                    // The toast is shown before the reload starts, so the confirmation appears
                    // while the detail is fetched again.
                    employerJobDetailActivity.getViewModel().loadJobDetail();
                } else if (apiResponse instanceof ApiErrorResult) {
                    employerJobDetailActivity.showProgress(false);
                    ApiError error = ((ApiErrorResult) apiResponse).error;
                    employerJobDetailActivity.showError(error != null ? error.getFirstErrorMessage() : noMessage);
                }
                return Unit.INSTANCE;
            }
            // Mirrors the suspend branch step for step, and differs only in the toast text.
            default: {
                if (apiResponse instanceof EmptyApiResult) {
                    employerJobDetailActivity.showProgress(true);
                } else if (apiResponse instanceof ApiMessageResult) {
                    employerJobDetailActivity.showProgress(false);
                    employerJobDetailActivity.getViewModel().reloadData = true;
                    Toast.makeText(employerJobDetailActivity, employerJobDetailActivity.getString(R.string.msg_job_activated), Toast.LENGTH_SHORT).show();
                    employerJobDetailActivity.getViewModel().loadJobDetail();
                } else if (apiResponse instanceof ApiErrorResult) {
                    employerJobDetailActivity.showProgress(false);
                    ApiError error = ((ApiErrorResult) apiResponse).error;
                    employerJobDetailActivity.showError(error != null ? error.getFirstErrorMessage() : noMessage);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

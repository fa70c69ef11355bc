/*
 * Handles the two outcomes of a job-detail request as a one-argument Kotlin function, and the kind
 * picks which outcome. With kind 0 it takes an ApiResponse. If that response is an
 * ApiMessageResult, its data becomes the screen's actions in the view model's job-detail state
 * flow. Any other response installs default, empty actions instead. Either way the actions loading
 * flag ends up false. Any other kind passes the response unchanged to the view model's error flow,
 * and both paths return Unit.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.viewmodel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.hamcrest.TimberLog;

import ro.cyvivan.app.entity.openapi.JobDetailActions;
import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

public final class JobDetailStateUpdater implements Function1 {

  /**
   * 0 selects the actions update; every other value, for example 1, takes the error-flow path.
   */
  public final int kind;
  public final JobDetailViewModel owner;

  public JobDetailStateUpdater(JobDetailViewModel viewModel, int kind) {
    this.kind = kind;
    this.owner = viewModel;
  }

  @Override
  public final Object invoke(Object o) {
    switch (this.kind) {
      case 0: {
        MutableStateFlow stateFlow = this.owner.getJobDetailState();
        // The argument must be an ApiResponse, or this cast throws ClassCastException before the
        // state is touched.
        ApiResponse response = (ApiResponse) o;
        if (response instanceof ApiMessageResult) {
          Object data = ((ApiMessageResult) response).data;
          Objects.toString(data);
          TimberLog.d(new Object[0]);
          // Only isLoadingActions (false) and the actions are replaced; every other field stays.
          stateFlow.setValue(withActions((JobDetailScreenState) stateFlow.getValue(), (JobDetailActions) data));
        } else {
          // Without a result the screen falls back to empty actions.
          TimberLog.d(new Object[0]);
          // Every action field takes its default.
          stateFlow.setValue(withActions((JobDetailScreenState) stateFlow.getValue(), new JobDetailActions()));
        }

        return Unit.INSTANCE;
      }
      default: {
        ApiResponse response = (ApiResponse) o;
        // The response is stored as is, whatever its subtype.
        this.owner.getErrorFlow().setValue(response);
        return Unit.INSTANCE;
      }
    }
  }

  /** The state with isLoadingActions false and the given actions; every other field kept. */
  private static JobDetailScreenState withActions(JobDetailScreenState s, JobDetailActions actions) {
    return s.copy(s.getJobSlug(), s.isLoading(), false, s.getJobDetail(), s.getApplicationStats(), s.getSimilarJobList(),
        s.getTotalNrSimilarJobs(), actions, s.getJobDetailOwnerActions(), s.getTriggerAction(), s.getErrorMessage());
  }
}

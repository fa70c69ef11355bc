package ro.cyvivan.app.modules.candidate.jobDetail.viewmodel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.hamcrest.g;

import ro.cyvivan.app.entity.openapi.JobDetailActions;
import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState;
import ro.cyvivan.components.network.api.ApiMessageResult;
import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Callback taking an ApiResponse. Kind 0 writes job actions into the screen state; any other kind
 * publishes the response on errorFlow.
 */
public final class JobDetailStateUpdater implements Function1 {

  public final int kind;
  public final JobDetailViewModel owner;

  public JobDetailStateUpdater(JobDetailViewModel viewModel, int i) {
    this.kind = i;
    this.owner = viewModel;
  }

  @Override
  public final Object invoke(Object o) {
    switch (this.kind) {
      case 0: {
        MutableStateFlow stateFlow = this.owner.stateFlow;
        ApiResponse response = (ApiResponse) o;
        if (response instanceof ApiMessageResult) {
          Object data = ((ApiMessageResult) response).data;
          Objects.toString(data);
          g.j(new Object[0]);
          // Mask 1915 leaves bits 2 and 7 clear, so only those fields (false and the actions) are
          // replaced. Every other field keeps its current value.
          stateFlow.setValue(JobDetailScreenState.copy$default((JobDetailScreenState) stateFlow.getValue(),
              null, false, false, null, null, null, 0, (JobDetailActions) data, null, null, 1915));
        } else {
          // Without a result the screen falls back to empty actions.
          g.j(new Object[0]);
          // Mask 2047 sets all eleven bits, so every action field takes its default.
          stateFlow.setValue(JobDetailScreenState.copy$default((JobDetailScreenState) stateFlow.getValue(),
              null, false, false, null, null, null, 0,
              new JobDetailActions(null, null, null, null, null, null, null, null, null, null, null, 2047, null),
              null, null, 1915));
        }

        return Unit.INSTANCE;
      }
      default: {
        ApiResponse response = (ApiResponse) o;
        this.owner.errorFlow.setValue(response);
        return Unit.INSTANCE;
      }
    }
  }
}

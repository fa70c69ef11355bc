/*
 * Passes an ApiResponse into one of two LiveData holders on the view model: kind 0 posts to
 * detailResult and any other kind posts to applyResult. postValue may be called off the main
 * thread, and observers receive the value later on the main thread.
 */
package ro.cyvivan.app.modules.candidate.jobList.actions.viewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

public final class CandidateJobDataActionsEventForwarder implements Function1 {

  public final CandidateJobDataViewModel owner;

  public final int kind;

  public CandidateJobDataActionsEventForwarder(CandidateJobDataViewModel viewModel, int kind) {
    this.kind = kind;
    this.owner = viewModel;
  }

  @Override
  public final Object invoke(Object o) {
    ApiResponse result = (ApiResponse) o;
    switch (this.kind) {
      case 0:
        this.owner.detailResult.postValue(result);
        return Unit.INSTANCE;
      default:
        this.owner.applyResult.postValue(result);
        return Unit.INSTANCE;
    }
  }
}

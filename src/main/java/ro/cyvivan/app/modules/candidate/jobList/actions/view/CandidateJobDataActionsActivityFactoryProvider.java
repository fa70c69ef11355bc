/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so the factory
 * is read from the activity only when a caller asks for it.
 */
package ro.cyvivan.app.modules.candidate.jobList.actions.view;

import kotlin.jvm.functions.Function0;

public final class CandidateJobDataActionsActivityFactoryProvider implements Function0 {

  public final CandidateJobDataActionsActivity activity;

  public CandidateJobDataActionsActivityFactoryProvider(CandidateJobDataActionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    return this.activity.getDefaultViewModelProviderFactory();
  }
}

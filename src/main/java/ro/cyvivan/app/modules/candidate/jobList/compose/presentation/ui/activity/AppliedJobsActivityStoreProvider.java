/*
 * Kind 0 returns the activity's ViewModelStore and any other kind returns its default
 * CreationExtras. The value is looked up afresh on each invocation and never kept here.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class AppliedJobsActivityStoreProvider implements Function0 {

  public final int kind;
  public final AppliedJobsActivity activity;

  public AppliedJobsActivityStoreProvider(AppliedJobsActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    Object result;
    switch (this.kind) {
      case 0:
        result = this.activity.getViewModelStore();
        break;
      default:
        result = this.activity.getDefaultViewModelCreationExtras();
    }
    return result;
  }
}

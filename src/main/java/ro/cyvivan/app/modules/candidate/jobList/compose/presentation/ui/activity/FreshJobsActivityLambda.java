package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository;
import ro.cyvivan.app.modules.common.billing.helper.BillingManager;

// Only the hire guarantee's billing, the keyword search's and the next page's kinds (6, 7, 9, 11,
// 12 and the default) are written here; the whole first-commit file waits in src/pending/java
// (same path): the built screen runs its other kinds in source form (BaseJobListActivity's lazies,
// back, filters), and the rest are the guarantee's promotion (which no built view offers), a job
// list state copy javac cannot reach and a dialler.
/**
 * One callback type for the job list screen. The kind picks the action; any other value clears
 * the keyword search's error and closes the search.
 */
public final class FreshJobsActivityLambda implements Function0 {

  public final int kind;
  public final BaseJobListActivity owner;

  public FreshJobsActivityLambda(BaseJobListActivity activity, int kind) {
    this.kind = kind;
    this.owner = activity;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    BaseJobListActivity activity = this.owner;
    switch (kind) {
      case 6:
        // BaseJobListActivity.lazyValue: made once, when the hire guarantee's effect first comes.
        return new BillingManager(activity, new CvFilterRepository());
      case 7:
        activity.getSearchViewModel().resetSearch();
        activity.getViewModel().updateSearchQuery("");
        return Unit.INSTANCE;
      case 9:
        activity.getVisibilityState().setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      case 11:
        activity.getViewModel().requestNextPage();
        return Unit.INSTANCE;
      case 12:
        activity.getSearchViewModel().resetSearch();
        return Unit.INSTANCE;
      default:
        activity.getSearchViewModel().clearError();
        // The search's back arrow: the search closes too.
        activity.getVisibilityState().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
  }
}

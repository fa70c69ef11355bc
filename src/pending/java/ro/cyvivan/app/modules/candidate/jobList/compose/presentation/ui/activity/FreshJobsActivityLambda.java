/*
 * Each instance binds a job-list activity and an action number, and invoke switches on that
 * number. Kinds 0, 1 and 6 return a newly built helper; the rest run one action and return Unit.
 * Kind 3 builds a second instance with kind 5 for the same activity and hands it to the sign-in
 * check, so calling it later refreshes the jobs. The other kinds call into the activity's view
 * model, error handler, filter helper, launchers or visibility state.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper;
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.PagedJobListViewModel;
import ro.cyvivan.app.modules.candidate.jobList.filters.view.JobDataFilterActivity;
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper;
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state.JobDataListUiState;
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository;
import ro.cyvivan.app.modules.common.billing.helper.BillingManager;

/**
 * One callback type for the job list screen. The kind picks the action, 0 to 12; any other value
 * clears the error.
 */
public final class FreshJobsActivityLambda implements Function0 {

  public final int kind;
  /**
   * The activity whose members every branch reads; kind 3 passes this same activity on to the
   * kind-5 instance it builds.
   */
  public final BaseJobListActivity owner;

  public FreshJobsActivityLambda(BaseJobListActivity activity, int i) {
    this.kind = i;
    this.owner = activity;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    BaseJobListActivity activity = this.owner;
    switch (kind) {
      case 0:
        return new JobActionHelper(activity);
      case 1:
        return new CandidateJobFilterHelper(activity.getDataStoreManager());
      case 2:
        // Goes through the dispatcher so registered back callbacks handle the press first.
        activity.getOnBackPressedDispatcher().onBackPressed();
        return Unit.INSTANCE;
      // The nested kind-5 callback calls refreshJobs(true) on the same activity's view model.
      case 3:
        ((JobActionHelper) activity.jobActionHelperLazy.getValue())
            .runOrPromptSignIn("", "purchase_hire_guarantee", "sign_in", new FreshJobsActivityLambda(activity, 5));
        return Unit.INSTANCE;
      case 4: {
        PagedJobListViewModel viewModel = activity.getViewModel();
        MutableStateFlow uiState = viewModel.uiState;

        // Retry until the updated state is stored without a concurrent change.
        Object current;
        Object updated;
        // compareAndSet compares against the value read in this pass; if another writer changed
        // uiState in between, the loop reads again and rebuilds the copy from the newer value.
        do {
          current = uiState.getValue();
          // Mask 1018 leaves bits 0 and 2 clear: field 0 becomes false, field 2 becomes true, and
          // the rest are kept.
          updated = JobDataListUiState.copy$default((JobDataListUiState) current,
              false, false, true, false, null, 0, null, null, null, false, 1018);
        } while (!uiState.compareAndSet(current, updated));

        // The reset runs only after the new flags are stored, so it starts from the updated state.
        viewModel.resetJobList(true);
        return Unit.INSTANCE;
      }
      case 5:
        activity.getViewModel().refreshJobs(true);
        return Unit.INSTANCE;
      case 6:
        // Kinds 0, 1 and 6 build a new object on every call; the activity reads its helpers
        // through lazy fields.
        return new BillingManager(activity, new CvFilterRepository());
      case 7:
        // The error handler is retried first, then the search query is set to an empty string.
        activity.getErrorHandler().retry();
        activity.getViewModel().updateSearchQuery("");
        return Unit.INSTANCE;
      // The view model's current savedFiltersState value is saved through the filter helper before
      // the filter activity is launched.
      case 8:
        ((FilterInterface) (CandidateJobFilterHelper) activity.filterHelperLazy.getValue())
            .saveFilters(activity.getViewModel().savedFiltersState.getValue());
        activity.intentLauncher.launch(new Intent(activity, JobDataFilterActivity.class));
        return Unit.INSTANCE;
      case 9: {
        int titleResId = BaseJobListActivity.TITLE_RES_ID_DEFAULT;
        // No branch of this class sets the visibility state back to false.
        activity.visibilityState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      }
      case 10: {
        int titleResId = BaseJobListActivity.TITLE_RES_ID_DEFAULT;
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:0312345678"));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the dial screen starts in a new task.
        intent.setFlags(268435456);
        activity.startActivity(intent);
        return Unit.INSTANCE;
      }
      case 11:
        activity.getViewModel().requestNextPage();
        return Unit.INSTANCE;
      case 12: {
        int titleResId = BaseJobListActivity.TITLE_RES_ID_DEFAULT;
        activity.getErrorHandler().retry();
        return Unit.INSTANCE;
      }
      default: {
        int titleResId = BaseJobListActivity.TITLE_RES_ID_DEFAULT;
        activity.getErrorHandler().clearError();
        return Unit.INSTANCE;
      }
    }
  }
}

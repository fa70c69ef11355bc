/*
 * Handles a click on the interview completion screen according to the position given at
 * construction. For position 0, it returns RESULT_OK and finishes if the starting intent carries
 * no_redirect set to true, and otherwise opens FreshJobsActivity. Every other position opens
 * FreshJobsActivity.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.ui;

import android.app.Activity;
import android.view.View;

import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity;

/** Completion-screen navigation; both buttons lead to {@link FreshJobsActivity}. */
public final class CompletionClickListener implements View.OnClickListener {
    public final int position;
    public final InterviewCompletionActivity activity;

    public CompletionClickListener(final InterviewCompletionActivity activity,
                                   final int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (position) {
            case 0: {
                // With the no_redirect extra, hand a result back to the caller
                // instead of opening the job feed.
                final boolean noRedirect = activity.getIntent()
                        .getBooleanExtra("no_redirect", false);
                // A missing extra counts as false, so only callers that set no_redirect to true
                // get a result instead of the navigation.
                if (noRedirect) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    activity.navigateToActivity(FreshJobsActivity.class, true);
                }
                break;
            }
            default: {
                // Every position other than 0, negative ones included, ends here.
                activity.navigateToActivity(FreshJobsActivity.class, true);
                break;
            }
        }
    }
}

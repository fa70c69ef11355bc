/*
 * Loads the company's previous jobs from the API when the activity is created. It shows them
 * through a PreviousJobsAdapter, or shows a message when there are none. selectJob returns a
 * chosen job id to the caller with RESULT_OK and closes the activity.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.company.addjob.adapter.PreviousJobsAdapter;
import ro.cyvivan.app.modules.company.addjob.api.PreviousJobsResponse;

public class AddJobExistingContentActivity extends BaseActivity {
    private static final String TAG = AddJobExistingContentActivity.class.getSimpleName();

    @BindView(R.id.existing_jobs_list_view) ListView jobsListView;
    @BindView(R.id.no_existing_jobs) TextView noExistingJobs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_job_existing_content);
        setActivityTitle(getString(R.string.jobs_add_existing_content));
        loadPreviousJobs();
    }

    private void loadPreviousJobs() {
        getApp().getApiClient().loadPreviousJobs(new CyviVanApiResponseHandler<PreviousJobsResponse>(this, PreviousJobsResponse.class) {
            @Override
            public void onSuccess(ApiResponseInterface<PreviousJobsResponse> response) {
                // A null or empty list hides the ListView and shows the "no previous jobs" text
                // instead, so exactly one of the two views is visible.
                if (response.getData().getPreviousJobs() != null && response.getData().getPreviousJobs().size() > 0) {
                    PreviousJobsAdapter jobsAdapter = new PreviousJobsAdapter(AddJobExistingContentActivity.this);
                    jobsAdapter.addAll(response.getData().getPreviousJobs());
                    jobsListView.setAdapter(jobsAdapter);
                } else {
                    jobsListView.setVisibility(View.GONE);
                    noExistingJobs.setText(getString(R.string.jobs_no_previous));
                    noExistingJobs.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Ids of zero or below are ignored and the activity stays open. A positive id, for example 12,
     * is returned as EXTRA_JOB_ID, to the parent if there is one.
     */
    public void selectJob(int jobId) {
        if (jobId > 0) {
            Intent i = new Intent();
            i.putExtra("EXTRA_JOB_ID", jobId);
            if (getParent() == null) {
                setResult(RESULT_OK, i);
            } else {
                getParent().setResult(RESULT_OK, i);
            }
            finish();
        }
    }
}

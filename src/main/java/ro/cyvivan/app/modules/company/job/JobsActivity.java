/*
 * Shows the company's own jobs as an endlessly scrolling list: each page is fetched through the
 * API client with the "myjobs" key and appended to JobsAdapter. A scroll listener asks for the
 * next page as the view nears the end, guarded by loadingInProgress and jobListEndReached, while
 * page tracks the last page requested or loaded. A refresh bumps loadGeneration, resets page and
 * clears the list, so answers to older requests skip their state changes. Results from the
 * add-job, job-details and folder screens either patch the list in place or trigger that refresh.
 */
package ro.cyvivan.app.modules.company.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import java.util.HashMap;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.models.common.api.JobListResponse;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.app.modules.company.addjob.AddJobActivity;
import ro.cyvivan.app.modules.company.job.adapter.JobsAdapter;

public class JobsActivity extends BaseActivity {

    @BindView(R.id.company_jobs_recycler_view) RecyclerView recyclerView;

    private static final String TAG = JobsActivity.class.getSimpleName();

    @BindView(R.id.company_jobs_loader) ProgressBar jobsLoader;
    @BindView(R.id.no_company_jobs_layout)
    LinearLayout noJobsLayout;
    @BindView(R.id.no_company_jobs_title) TextView noJobsTitle;
    @BindView(R.id.no_company_jobs_subtitle) TextView noJobsSubtitle;
    @BindView(R.id.add_company_job_now) TextView addJobNow;

    /**
     * Number of items from the end at which the next page is requested; also the gap that
     * shouldLoadData in the scroll listener compares against.
     */
    private static final int MINIMUM = 5;
    /**
     * Number of the last page asked for; it starts at 0 so the first request is page 1, and it is
     * stepped back when a page fails.
     */
    private int page = 0;
    /**
     * True from sending a request until its onFinish; keeps further scroll events from firing a
     * second request for the same page.
     */
    private boolean loadingInProgress = false;
    /**
     * Once set, stops scroll loads; only the next successful page recomputes it, because a refresh
     * does not reset it.
     */
    private boolean jobListEndReached = false;
    /**
     * Bumped on every refresh so responses to requests sent before it are ignored.
     */
    private int loadGeneration = 0;
    private JobsAdapter jobsAdapter;

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        // The bound view fields are used right after this call, so they must already be bound when
        // setContentView returns.
        setContentView(R.layout.activity_company_jobs);
        setActivityTitle(getString(R.string.jobs_title));

        noJobsTitle.setText(getString(R.string.jobs_no_own_jobs_to_show));
        noJobsSubtitle.setText(getString(R.string.jobs_no_job_promo));

        addJobNow.setText(getString(R.string.jobs_add_job_title));
        // The add-job screen opens only when checkMustHaveContent() returns false; the same check
        // guards the menu action.
        addJobNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkMustHaveContent()) {
                    goToAddJob();
                }
            }
        });

        // The loader shows and the list stays hidden until the first page answers; onSuccess then
        // hides the loader and picks the list or the empty layout.
        jobsLoader.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        this.jobsAdapter = new JobsAdapter(this);
        recyclerView.setAdapter(jobsAdapter);
        // Kept in a local variable so the scroll listener can read item positions from it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItems = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int viewsPerScreen = lastVisibleItemPosition - layoutManager.findFirstVisibleItemPosition();
                // viewsPerScreen counts the rows between the first and last visible ones; with 6
                // items shown as positions 0 to 5, 5 >= 6 - 5 holds, so a short list that fits on
                // screen still loads more.
                boolean shouldLoadData = viewsPerScreen >= totalItems - MINIMUM;

                if (!jobListEndReached &&
                        totalItems > 0 &&
                        !loadingInProgress &&
                        (lastVisibleItemPosition == totalItems - MINIMUM || shouldLoadData )) {
                    Log.d(TAG, "loading more jobs");
                    loadCompanyJobs();
                }
            }
        });

        // Starts page 1.
        loadCompanyJobs();
    }

    /**
     * Requests the page after page and marks loading in progress; the callbacks then apply the
     * result, step page back on failure and clear the flag, each first checking that no refresh
     * has happened since the request was sent.
     */
    private void loadCompanyJobs() {
        loadingInProgress = true;
        HashMap<String, Object> params = new HashMap<>();
        // Pre-increment: after page 2 has loaded this asks for page 3, and requestedPage keeps
        // that number for the callbacks even if page changes meanwhile.
        final int requestedPage = ++page;
        params.put("page", requestedPage);
        // Captures the generation current at sending; a refresh before the answer arrives makes
        // the callbacks skip their state changes.
        final int generation = loadGeneration;
        getApp().getApiClient().loadJobs("myjobs", params, new CyviVanApiResponseHandler<JobListResponse>(this, JobListResponse.class) {

            @Override
            public void onSuccess(ApiResponseInterface<JobListResponse> response) {
                if (generation != loadGeneration) {
                    return;
                }
                // Retry after a network error sends this page again; its success counts it as
                // loaded.
                page = requestedPage;
                jobsLoader.setVisibility(View.GONE);

                // A zero total ends paging; the empty layout appears only when that comes with
                // page 1, so an empty later page keeps the jobs already shown.
                if (response.getData().getTotal() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noJobsLayout.setVisibility(View.GONE);

                    jobsAdapter.addAll(response.getData().getJobs());
                    jobsAdapter.notifyDataSetChanged();
                    // getTotal() is treated as the count over all pages: a total of 23 with 20
                    // listed keeps paging, 23 listed ends it, and jobs added at the top also
                    // count.
                    jobListEndReached = response.getData().getTotal() <= jobsAdapter.getItemCount();
                } else {
                    jobListEndReached = true;
                    if (page == 1) {
                        recyclerView.setVisibility(View.GONE);
                        noJobsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onResponse(ApiResponseInterface<JobListResponse> response) {
                super.onResponse(response);
                // onFinish runs before this, so a failed page is stepped back here and asked for
                // again on the next scroll.
                if (generation == loadGeneration && (response == null || !response.isSuccess())) {
                    page = requestedPage - 1;
                }

                // Runs after every response, stale and failed ones included, and its result is not
                // used here.
                checkMustHaveContent();
            }

            @Override
            public void onFinish() {
                if (generation != loadGeneration) {
                    return;
                }
                // Cleared only for the current generation, because a refresh has already set the
                // flag for its own new request.
                loadingInProgress = false;
            }
        });
    }

    /**
     * The generation is bumped before the new request so that any request still in flight sees a
     * mismatch, and page goes to 0 so loadCompanyJobs asks for page 1 again.
     */
    private void refreshCompanyJobs() {
        loadGeneration++;
        page = 0;
        jobsAdapter.clear();
        jobsAdapter.notifyDataSetChanged();
        loadCompanyJobs();
    }

    private void goToAddJob() {
        Intent intent = new Intent(this, AddJobActivity.class);
        intent.putExtra("EXTRA_ADD_JOB", true);
        // 628: add job request
        this.startActivityForResult(intent, 628);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.company_jobs, menu);

        // Returning true shows the inflated company_jobs menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn = false;

        switch (item.getItemId()) {
            case R.id.action_icon_add_job:
                if (!checkMustHaveContent()) {
                    goToAddJob();
                }
                break;
            default:
                // Items other than add job go to the superclass, and its result is returned.
                toReturn = super.onOptionsItemSelected(item);
        }

        return toReturn;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");
        // Any result other than RESULT_OK, such as RESULT_CANCELED, leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // add job
                case 628:
                    // A returned job goes straight to the top without a reload; without one the
                    // whole list is refreshed.
                    Job newJob = data.getParcelableExtra("EXTRA_CANDIDATE_JOB");
                    if (newJob != null) {
                        // An empty list means the empty layout is showing, so the list is switched
                        // back in before the job is added.
                        if (this.jobsAdapter.getItemCount() == 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noJobsLayout.setVisibility(View.GONE);
                        }

                        jobsAdapter.add(0, newJob);
                        jobsAdapter.notifyDataSetChanged();
                    } else {
                        this.refreshCompanyJobs();
                    }
                    break;
                // job details
                case 627:
                    Job candidateJob = data.getParcelableExtra("EXTRA_CANDIDATE_JOB");
                    Log.d(TAG, "candidateJob: " + candidateJob);
                    // A missing job falls back to a full refresh, as does a missing operation.
                    if (candidateJob != null) {
                        String jobOperation = data.getStringExtra("EXTRA_JOB_OPERATION");
                        Log.d(TAG, "jobOperation: " + jobOperation);
                        // isEmpty also catches null, which the string switch below would throw on.
                        if (TextUtils.isEmpty(jobOperation)) {
                            refreshCompanyJobs();
                        } else {
                            // The operation strings map to 0 replace, 1 update and 2 delete; an
                            // unknown string leaves -1, which matches no case and changes nothing.
                            int operation = -1;
                            switch (jobOperation) {
                                case "JOB_OPERATION_DELETE":
                                    operation = 2;
                                    break;
                                case "JOB_OPERATION_UPDATE":
                                    operation = 1;
                                    break;
                                case "JOB_OPERATION_REPLACE":
                                    operation = 0;
                                    break;
                            }

                            switch (operation) {
                                case 0:
                                    int replacedJobId = data.getIntExtra("EXTRA_REPLACED_JOB_ID", 0);
                                    // The replaced job is found by id and cluster id and removed,
                                    // and the new job goes to the top; an id of 0 (the default
                                    // when the extra is missing) or below refreshes instead.
                                    if (replacedJobId > 0) {
                                        for (Job j : jobsAdapter.getItems()) {
                                            if (j.getId() == replacedJobId && j.getClusterId() == candidateJob.getClusterId()) {
                                                jobsAdapter.removeItem(j);
                                                jobsAdapter.notifyDataSetChanged();
                                                // Leaving the for-each right after removing avoids
                                                // the ConcurrentModificationException its next step
                                                // would throw.
                                                break;
                                            }
                                        }
                                        // The new job is added even when no old one matched.
                                        jobsAdapter.add(0, candidateJob);
                                        jobsAdapter.notifyDataSetChanged();
                                    } else {
                                        this.refreshCompanyJobs();
                                    }
                                    break;
                                case 1:
                                    for (Job j : jobsAdapter.getItems()) {
                                        // Replaces the matching job in place, keeping its
                                        // position; if nothing matches, the list stays as it is.
                                        if (j.getId() == candidateJob.getId() && j.getClusterId() == candidateJob.getClusterId()) {
                                            jobsAdapter.set(jobsAdapter.getItemPosition(j), candidateJob);
                                            jobsAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                    break;
                                case 2:
                                    // Removal goes through Job.equals against the listed jobs, not
                                    // through id and cluster id as the other cases do.
                                    jobsAdapter.removeItem(candidateJob);
                                    jobsAdapter.notifyDataSetChanged();

                                    // Deleting the last job brings the empty layout back.
                                    if (jobsAdapter.getItemCount() == 0) {
                                        recyclerView.setVisibility(View.GONE);
                                        noJobsLayout.setVisibility(View.VISIBLE);
                                    }
                                    break;
                            }
                        }
                    } else {
                        Log.d(TAG, "backup - refreshing company jobs");
                        this.refreshCompanyJobs();
                    }
                    break;
                // folder operation
                case 630:
                    // Refreshes only when the folder screen reports that an operation happened; a
                    // missing flag counts as false.
                    boolean folderOperationPerformed = data.getBooleanExtra("folder_operation_performed", false);
                    if (folderOperationPerformed) {
                        Log.d(TAG, "refreshing company jobs after a cv operation was performed");
                        this.refreshCompanyJobs();
                    }
                    break;
            }
        }
    }
}

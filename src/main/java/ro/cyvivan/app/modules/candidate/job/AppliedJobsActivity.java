/*
 * Lists the jobs the user has applied to, with search and sort turned off. After the shared setup
 * it disables the actions toolbar and action types 1, 3 and 2. An empty result shows an
 * applications empty state whose button opens the fresh jobs screen and finishes this one.
 */
package ro.cyvivan.app.modules.candidate.job;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.candidate.job.manager.JobListType;

public class AppliedJobsActivity extends AbstractJobsActivity {
    @Override
    protected void onEmptyList() {
        super.onEmptyList();

        // Runs after the base class has hidden the list and pager, so this layout takes their
        // place.
        findViewById(R.id.no_applications_layout).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.no_applications_title)).setText(getString(R.string.jobs_no_applications_title));
        ((TextView)findViewById(R.id.no_applications_subtitle)).setText(Html.fromHtml(getString(R.string.jobs_no_applications_subtitle)));
        TextView noApplicationsSearch = (TextView)findViewById(R.id.no_applications_search);
        noApplicationsSearch.setText(getString(R.string.jobs_search_for_jobs));
        noApplicationsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppliedJobsActivity.this, FreshJobsActivity.class);
                startActivity(intent);
                // Finishing here means back from the fresh jobs screen does not return to this
                // empty list.
                finish();
            }
        });
    }

    @Override
    protected void setupJobManagers() {
        super.setupJobManagers();
        // Runs after super, which creates the actions manager; the null check covers a test case
        // that returns none.
        if (jobActionsManager != null) {
            jobActionsManager.disableToolBar();
            jobActionsManager.disableActions(
                1,
                3,
                2
            );
        }
    }

    @Override
    protected JobListType getJobListType() {
        return JobListType.APPLIED;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected boolean isSortEnabled() {
        return false;
    }
}

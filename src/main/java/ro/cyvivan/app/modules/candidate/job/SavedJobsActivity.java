/*
 * Lists the user's saved jobs, with search and sort turned off. Action type 1 is disabled after
 * the shared setup. An empty result shows a saved-jobs empty state whose button opens the fresh
 * jobs screen and finishes this one.
 */
package ro.cyvivan.app.modules.candidate.job;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.candidate.job.manager.JobListType;

public class SavedJobsActivity extends AbstractJobsActivity {

   @Override
   protected void onEmptyList() {
      super.onEmptyList();

      // Shown after the base class hides the list and pager.
      findViewById(R.id.no_saved_jobs_layout).setVisibility(View.VISIBLE);
      ((TextView)findViewById(R.id.no_saved_jobs_title)).setText(getString(R.string.jobs_no_saved_jobs));
      ((TextView)findViewById(R.id.no_saved_jobs_subtitle)).setText(Html.fromHtml(getString(R.string.jobs_no_own_jobs_to_show)));
      TextView noSavedJobsSearch = (TextView)findViewById(R.id.no_saved_jobs_search);
      noSavedJobsSearch.setText(getString(R.string.jobs_search_for_jobs));
      noSavedJobsSearch.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(SavedJobsActivity.this, FreshJobsActivity.class);
            startActivity(intent);
            // Finishing here keeps back from the fresh jobs screen from returning to the empty
            // saved list.
            finish();
         }
      });
   }

   @Override
   protected void setupJobManagers() {
      super.setupJobManagers();
      // Runs after super has created the actions manager; the null check covers a test case that
      // returns none.
      if (jobActionsManager != null) {
         jobActionsManager.disableActions(1);
      }
   }

   @Override
   protected JobListType getJobListType() {
      return JobListType.SAVED;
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

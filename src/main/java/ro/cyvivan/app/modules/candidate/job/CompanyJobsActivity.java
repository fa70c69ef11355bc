/*
 * Lists a company's jobs with search and sort turned off. onJobDetail does nothing here. On an
 * empty result the button finishes the activities of this affinity and opens the fresh jobs
 * screen.
 */
package ro.cyvivan.app.modules.candidate.job;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.candidate.job.manager.JobListType;
import ro.cyvivan.app.modules.candidate.object.Job;

public class CompanyJobsActivity extends AbstractJobsActivity {

   @Override
   protected void onEmptyList() {
      super.onEmptyList();

      // Shown after the base class hides the list and pager; update() hides it again on the next
      // notification.
      findViewById(R.id.no_jobs_layout).setVisibility(View.VISIBLE);
      ((TextView)findViewById(R.id.no_jobs_subtitle)).setText(Html.fromHtml(getString(R.string.msg_no_jobs_found)));
      TextView noJobsSearch = (TextView)findViewById(R.id.no_jobs_search);
      noJobsSearch.setText(getString(R.string.msg_search_again));
      noJobsSearch.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Finishes this activity and the ones below it with the same affinity, so back from
            // the new screen does not lead to them.
            ActivityCompat.finishAffinity(CompanyJobsActivity.this);
            Intent intent = new Intent(CompanyJobsActivity.this, FreshJobsActivity.class);
            startActivity(intent);
            finish();
         }
      });
   }

   @Override
   protected JobListType getJobListType() {
      return JobListType.COMPANY;
   }

   @Override
   protected boolean isSearchEnabled() {
      return false;
   }

   @Override
   protected boolean isSortEnabled() {
      return false;
   }

   /**
    * Empty, so selecting a page or opening a detail does nothing more here.
    */
   @Override protected synchronized void onJobDetail(Job job) {}
}

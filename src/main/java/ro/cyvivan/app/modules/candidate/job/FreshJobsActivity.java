/*
 * The main job feed, with search and sort. It starts its setup only after the location provider
 * reports that location is initialized. The provider is handed to the list manager before the
 * views are populated. Permission and location-settings results are forwarded to the provider. In
 * swipe view, each job not yet viewed is marked viewed locally and reported to the API; when the
 * report succeeds, the list manager is told the job was processed. An empty result offers to open
 * the search again.
 */
package ro.cyvivan.app.modules.candidate.job;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.dataprovider.LocationDataProvider;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.modules.candidate.job.dialog.WhatsNewDialogManager;
import ro.cyvivan.app.modules.candidate.job.manager.JobListType;
import ro.cyvivan.app.modules.candidate.object.Job;

public class FreshJobsActivity extends AbstractJobsActivity {

   private LocationDataProvider locationDataProvider;

   /**
    * Does not call super, so init runs only from the location callback.
    */
   @Override
   public void onCreateFinished() {
      this.locationDataProvider = new LocationDataProvider(googleApiClient);
      this.locationDataProvider.setProposeEnableLocation(true);

      locationDataProvider.setLocationInitializedCallback(new LocationDataProvider.LocationInitializedCallback() {
         @Override
         public void onLocationInitialized() {
            init();
         }
      });
      // Started after the callback is registered, so an immediate result is not missed.
      this.locationDataProvider.fetchLastLocation();

      // Show whats new dialog
      new WhatsNewDialogManager(this, this.getApp().getEventDispatcher()).showIfConditionsAreMet();
   }

   @Override
   protected void postJobManagerSetup() {
      // Must come before super, because super populates the views and the list manager needs the
      // provider for that.
      this.jobListManager.setLocationDataProvider(this.locationDataProvider);
      super.postJobManagerSetup();
   }

   @Override
   protected void onEmptyList() {
      super.onEmptyList();

      findViewById(R.id.no_jobs_layout).setVisibility(View.VISIBLE);
      ((TextView)findViewById(R.id.no_jobs_title)).setText(getString(R.string.msg_no_jobs_found));
      ((TextView)findViewById(R.id.no_jobs_subtitle)).setText(Html.fromHtml(getString(R.string.jobs_no_jobs_found_extra_text)));
      TextView noJobsSearch = (TextView)findViewById(R.id.no_jobs_search);
      noJobsSearch.setText(getString(R.string.msg_search_again));
      noJobsSearch.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            jobListManager.showSearch();
         }
      });
   }

   @Override
   protected JobListType getJobListType() {
      return JobListType.FRESH;
   }

   @Override
   protected boolean isSearchEnabled() {
      return true;
   }

   @Override
   protected boolean isSortEnabled() {
      return true;
   }

   @Override
   protected synchronized void onJobDetail(Job job) {
      // view type 2 is the swipe view
      if (jobListManager.getCurrentView() == 2 && !job.isViewed()) {
         job.setViewed(true);
         this.getApp().getApiClient().jobViewed(job, new CyviVanApiResponseHandler<Void>(this, Void.class) {

            // The handler keeps its own reference to the job, set through setJob when it is built,
            // and passes it to jobProcessed on success.
            private Job job;

            CyviVanApiResponseHandler setJob(Job job) {
               this.job = job;
               return this;
            }

            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
               super.onSuccess(response);
               jobListManager.jobProcessed(this.job);
            }
         }.setJob(job));
      }
   }

   // ACTIVITY LIFE-CYCLE METHODS

   @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Forwarded after the base handling, so the provider can react to its own request code.
      this.locationDataProvider.onRequestPermissionResult(requestCode);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Passes the result code on so the provider can react when the user answers the
      // location-settings prompt.
      this.locationDataProvider.onLocationStatusActivityResult(requestCode, resultCode);
   }

}

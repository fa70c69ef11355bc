/*
 * Shows one of the company's own job postings, received as a Job parcelable under
 * "EXTRA_CANDIDATE_JOB", and offers delete, edit and suspend or activate actions on it. onCreate
 * fills each section of the layout and hides any section whose data is empty. The click listeners
 * either open other screens or call suspendJob, deleteJob or reactivateJob, which send the job id
 * to the API client. On success, and on an OK result from the edit screen under request code 626,
 * a result Intent carrying a job and an "EXTRA_JOB_OPERATION" string is set on this activity, or
 * on its parent when it is embedded, and the activity finishes.
 */
package ro.cyvivan.app.modules.company.jobdetails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.util.string.StringUtil;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.app.modules.common.media.FullScreenImageActivity;
import ro.cyvivan.app.modules.common.media.ViewUploadedVideoActivity;
import ro.cyvivan.app.modules.common.media.ViewYouTubeVideoActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.common.util.Utils;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.addjob.AddJobActivity;
import ro.cyvivan.app.modules.company.jobdetails.api.SaveJobResponse;

public class JobDetailsActivity extends BaseActivity {

    /**
     * Log tag for every zLog call here, taken from the class's simple name.
     */
    private final static String TAG = JobDetailsActivity.class.getSimpleName();

    /**
     * Set once in onCreate from the launching Intent and then read by every click listener and API
     * callback. When the extra is missing it stays null, and none of the views are bound or wired.
     */
    private Job job = null;

    /**
     * The lint suppression covers the timestamp text, which is built by concatenating a string
     * resource with the application date.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        zLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_job_details);
        setActivityTitle(getString(R.string.jobs_job_details_title));

        // The caller must put the Job under this exact key. Without it the layout stays as
        // inflated, with no listeners, so none of the actions below can run.
        job = getIntent().getParcelableExtra("EXTRA_CANDIDATE_JOB");

        if (job == null) {
            zLog.d(TAG, "job from intent is null");
        } else {
            //-- job_name
            final TextView jobTitle = (TextView) findViewById(R.id.job_title);
            jobTitle.setText(job.getName());

            //-- company_logo
            ImageView companyLogo = (ImageView) findViewById(R.id.company_logo);
            // A non-empty logo URL is loaded by Glide and scaled with fitCenter. Otherwise the
            // bundled company placeholder is shown and any click listener on the logo is cleared.
            if (!TextUtils.isEmpty(job.getCompany().getLogo())) {
                Glide.with(this).load(job.getCompany().getLogo())
                        .fitCenter()
                        .into(companyLogo);
            } else {
                companyLogo.setImageResource(R.drawable.profile_pic_company);
                companyLogo.setOnClickListener(null);
            }

            //-- company_name
            final TextView companyName = (TextView) findViewById(R.id.company_name);
            if (!TextUtils.isEmpty(job.getCompany().getName())) {
                companyName.setVisibility(View.VISIBLE);
                // Confidential companies get no trailing drawable. Others get a right-arrow icon
                // on the end side of the name.
                if (job.getCompany().isConfidential()) {
                    companyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    companyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_grey600_24dp, 0);
                }
                companyName.setText(job.getCompany().getName());
            } else {
                companyName.setVisibility(View.GONE);
            }

            //-- job_timestamp
            final TextView jobTimestamp = (TextView) findViewById(R.id.job_timestamp);
            // If the user has applied, the view shows the application-date label, a colon, a line
            // break and the date. Otherwise it shows the job's own timestamp. In both branches an
            // empty value hides the view rather than showing a blank line.
            if (job.getUserContext().isAppliedBefore()) {
                if (!TextUtils.isEmpty(job.getUserContext().getApplicationDate())) {
                    jobTimestamp.setText(getString(R.string.jobs_application_date) + ":\n" + job.getUserContext().getApplicationDate());
                    jobTimestamp.setVisibility(View.VISIBLE);
                } else {
                    jobTimestamp.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(job.getInfo().getTimestamp())) {
                    jobTimestamp.setText(job.getInfo().getTimestamp());
                    jobTimestamp.setVisibility(View.VISIBLE);
                } else {
                    jobTimestamp.setVisibility(View.GONE);
                }
            }

            //-- job_applied_nr
            final TextView jobAppliedNr = (TextView) findViewById(R.id.job_applied_nr);
            // The applied count is passed through as a string and shown only when it is non-empty.
            if (!TextUtils.isEmpty(job.getInfo().getApplied())) {
                jobAppliedNr.setText(job.getInfo().getApplied());
                jobAppliedNr.setVisibility(View.VISIBLE);
            } else {
                jobAppliedNr.setVisibility(View.GONE);
            }

            //-- career_level
            final LinearLayout careerLevelLayout = (LinearLayout) findViewById(R.id.career_level_layout);
            // The career-level and languages blocks follow the same rule: the whole layout, title
            // included, is hidden when the value is empty, and the title is set only when shown.
            if (!TextUtils.isEmpty(job.getInfo().getCareerLevel())) {
                careerLevelLayout.setVisibility(View.VISIBLE);
                final TextView careerLevelTitle = (TextView) findViewById(R.id.career_level_title);
                careerLevelTitle.setText(getString(R.string.jobs_careerlevel));
                final TextView careerLevelText = (TextView) findViewById(R.id.career_level_text);
                careerLevelText.setText(job.getInfo().getCareerLevel());
            } else {
                careerLevelLayout.setVisibility(View.GONE);
            }

            //-- languages
            final LinearLayout languagesLayout = (LinearLayout) findViewById(R.id.languages_layout);
            if (!TextUtils.isEmpty(job.getInfo().getLanguages())) {
                languagesLayout.setVisibility(View.VISIBLE);
                final TextView languagesTitle = (TextView) findViewById(R.id.languages_title);
                languagesTitle.setText(getString(R.string.jobs_spoken_languages));
                final TextView languagesText = (TextView) findViewById(R.id.languages_text);
                languagesText.setText(job.getInfo().getLanguages());
            } else {
                languagesLayout.setVisibility(View.GONE);
            }

            //-- locations
            final LinearLayout locationsLayout = (LinearLayout) findViewById(R.id.locations_layout);
            final TextView locationsTitle = (TextView) findViewById(R.id.locations_title);
            final TextView locationsText = (TextView) findViewById(R.id.locations_text);
            final TextView locationsMore = (TextView) findViewById(R.id.locations_more);

            final String jobLocations = job.getInfo().getLocations();
            if (!TextUtils.isEmpty(jobLocations)) {
                locationsLayout.setVisibility(View.VISIBLE);
                locationsTitle.setText(getString(R.string.jobs_locations));
                locationsMore.setText(getString(R.string.read_more));
                // The number of ";" separators decides whether the list is collapsed. For "A;B;C"
                // there are 2 separators, which is more than 1, so only A and B are shown and a
                // read-more link appears. For "A;B" there is 1 separator, so both entries are
                // shown at once with no link.
                int occurrences = StringUtil.countMatches(jobLocations, ";");
                if (occurrences > 1) {
                    final String[] locationsArr = jobLocations.split(";");
                    // Each entry is separated by two HTML line breaks, giving a blank line between
                    // locations once Html.fromHtml renders them.
                    locationsText.setText(Html.fromHtml(locationsArr[0] + "<br><br>" + locationsArr[1]));
                    locationsMore.setVisibility(View.VISIBLE);
                    locationsMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expanding replaces every ";" in the full string with two line
                            // breaks, then hides the link so the list cannot be expanded twice.
                            locationsText.setText(Html.fromHtml(jobLocations.replaceAll(";", "<br><br>")));
                            locationsMore.setVisibility(View.GONE);
                        }
                    });
                } else {
                    locationsMore.setVisibility(View.GONE);
                    // With one separator or none, the full list is rendered right away using the
                    // same separator replacement as the expanded view.
                    locationsText.setText(Html.fromHtml(jobLocations.replaceAll(";", "<br><br>")));
                }
            } else {
                locationsLayout.setVisibility(View.GONE);
            }

            //-- description_text
            final TextView descriptionText = (TextView) findViewById(R.id.description_text);
            if (!TextUtils.isEmpty(job.getDescription().getText())) {
                descriptionText.setVisibility(View.VISIBLE);
                // The text is parsed as HTML only when StringUtil.isHtml reports markup. Otherwise
                // it is shown as plain text, so literal angle brackets stay visible.
                descriptionText.setText(StringUtil.isHtml(job.getDescription().getText()) ? Html.fromHtml(job.getDescription().getText()) : job.getDescription().getText());
            } else {
                descriptionText.setVisibility(View.GONE);
            }

            //-- description_image
            final ImageView descriptionImage = (ImageView) findViewById(R.id.description_image);
            if (job.hasDescriptionImage()) {
                // The description image is loaded from the description's file name with a
                // cross-fade. Tapping it opens the full-screen viewer.
                Glide.with(this).load(job.getDescription().getFileName()).transition(DrawableTransitionOptions.withCrossFade()).into(descriptionImage);
                descriptionImage.setVisibility(View.VISIBLE);
                descriptionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<StaticObject> singleImageGallery = new ArrayList<StaticObject>();
                        // The viewer takes a list of StaticObject items, so this image is wrapped
                        // as a one-element list built from "1", the file name and an empty string.
                        // The start position is then set to 0, its only index.
                        singleImageGallery.add(new StaticObject("1", job.getDescription().getFileName(), ""));

                        final Intent i = new Intent(JobDetailsActivity.this, FullScreenImageActivity.class);
                        i.putParcelableArrayListExtra("EXTRA_GALLERY_IMAGES", singleImageGallery);
                        i.putExtra("EXTRA_POSITION", 0);
                        startActivity(i);
                    }
                });
            } else {
                descriptionImage.setVisibility(View.GONE);
            }

            //-- description_video_thumbnail
            final FrameLayout descriptionVideoThumbnailLayout = (FrameLayout) findViewById(R.id.description_video_thumbnail_layout);
            final ImageView descriptionVideoThumbnail = (ImageView) findViewById(R.id.description_video_thumbnail);

            if (job.hasDescriptionVideo()) {
                Glide.with(this)
                        .load(job.getDescription().getVideoThumbnail())
                        .into(descriptionVideoThumbnail);

                descriptionVideoThumbnailLayout.setVisibility(View.VISIBLE);
                descriptionVideoThumbnailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uploaded videos are played from the file name as a URL. A video whose
                        // source is "youtube" opens by its video id only when the YouTube app is
                        // installed. In any other case the tap does nothing.
                        if (job.getDescription().isUploaded()) {
                            final Intent intent = new Intent(JobDetailsActivity.this, ViewUploadedVideoActivity.class);
                            intent.putExtra("EXTRA_VIDEO_URL", job.getDescription().getFileName());
                            startActivity(intent);
                        } else if (job.getDescription().getVideoSource().equals("youtube") && Utils.isYouTubeAppInstalled(JobDetailsActivity.this)) {
                            final Intent intent = new Intent(JobDetailsActivity.this, ViewYouTubeVideoActivity.class);
                            intent.putExtra("EXTRA_VIDEO_ID", job.getDescription().getVideoId());
                            startActivity(intent);
                        }
                    }
                });

            } else {
                descriptionVideoThumbnailLayout.setVisibility(View.GONE);
            }

            //-- action_delete_job
            final TextView deleteAction = (TextView) findViewById(R.id.action_delete_job);
            deleteAction.setText(getString(R.string.delete));
            deleteAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Runnable wrapping deleteJob is handed to the yes/no dialog, so the API
                    // call is deferred until the dialog invokes it rather than running on the tap
                    // itself.
                    final Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            deleteJob();
                        }
                    };

                    DialogUtils.buildCustomDialog(JobDetailsActivity.this,
                            null,
                            getString(R.string.msg_delete_job),
                            getString(android.R.string.yes),
                            getString(android.R.string.no),
                            r).show();
                }
            });

            //-- action_edit_job
            final TextView editAction = (TextView) findViewById(R.id.action_edit_job);
            editAction.setText(getString(R.string.jobs_edit));
            editAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(JobDetailsActivity.this, AddJobActivity.class);
                    // The edit screen receives only the job id. Request code 626 routes its result
                    // to onActivityResult, which forwards it to this screen's caller.
                    i.putExtra("EXTRA_JOB_ID", job.getId());
                    startActivityForResult(i, 626);
                }
            });

            //-- action_suspend_job
            //-- action_activate_job
            if (job.isValid()) {
                // Only one of suspend and activate is made visible, depending on isValid. The
                // other keeps whatever visibility the layout gives it.
                final TextView suspendAction = (TextView) findViewById(R.id.action_suspend_job);
                suspendAction.setVisibility(View.VISIBLE);
                suspendAction.setText(getString(R.string.jobs_suspend));
                suspendAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                suspendJob();
                            }
                        };

                        // Suspension uses the same confirm-then-run dialog pattern as delete, with
                        // its own message.
                        DialogUtils.buildCustomDialog(JobDetailsActivity.this,
                                null,
                                getString(R.string.msg_suspend_job),
                                getString(android.R.string.yes),
                                getString(android.R.string.no),
                                r).show();
                    }
                });
            } else {
                final TextView activateAction = (TextView) findViewById(R.id.action_activate_job);
                activateAction.setVisibility(View.VISIBLE);
                activateAction.setText(getString(R.string.jobs_activate));
                activateAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A reactivable job is reactivated directly through the API with no
                        // confirmation. Otherwise the edit screen opens under the same request
                        // code 626, so its result goes down the same path as a normal edit.
                        if (job.getInfo().isReactivable()) {
                            reactivateJob();
                        } else {
                            Intent i = new Intent(JobDetailsActivity.this, AddJobActivity.class);
                            i.putExtra("EXTRA_JOB_ID", job.getId());
                            startActivityForResult(i, 626);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the job id to the suspend endpoint. On success it shows a toast, returns the job from
     * the response with operation "JOB_OPERATION_UPDATE" and finishes. On failure it only logs the
     * message, and the screen stays open.
     */
    private void suspendJob() {
        getApp().getApiClient().suspendJob(job.getId(), new CyviVanApiResponseHandler<SaveJobResponse>(JobDetailsActivity.this, SaveJobResponse.class) {
            @Override
            public void onSuccess(ApiResponseInterface<SaveJobResponse> response) {
                //-- show confirmation message and return to previous screen
                Toast.makeText(JobDetailsActivity.this, getString(R.string.msg_job_suspended), Toast.LENGTH_LONG).show();

                // The job extra holds the server's copy of the job when the response has data.
                // Otherwise it holds null, so the caller must handle a missing job on an update.
                Job candidateJob = null;
                if (response != null && response.getData() != null) {
                    candidateJob = response.getData().getJob();
                }
                final Intent i = new Intent();
                i.putExtra("EXTRA_CANDIDATE_JOB", candidateJob);
                i.putExtra("EXTRA_JOB_OPERATION", "JOB_OPERATION_UPDATE");

                // An activity embedded in a parent activity reports its result through the parent.
                // Otherwise the result would not reach the screen that started it.
                if (getParent() == null) {
                    setResult(Activity.RESULT_OK, i);
                } else {
                    getParent().setResult(Activity.RESULT_OK, i);
                }

                // finish comes after setResult, so the result is already attached when this screen
                // closes.
                finish();
            }

            @Override
            public void onFailure(ApiResponseInterface<SaveJobResponse> response) {
                zLog.d(TAG, "suspendJob onFailure, errorMessage: " + response.getMessage());
            }
        });
    }

    /**
     * Deletes the job by id. The response type is Void, so on success the locally held job is sent
     * back with operation "JOB_OPERATION_DELETE" so the caller can tell which job to remove.
     */
    private void deleteJob() {
        getApp().getApiClient().deleteJob(job.getId(), new CyviVanApiResponseHandler<Void>(JobDetailsActivity.this, Void.class) {
            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                // The Void response carries no job, so it is only logged here.
                zLog.d(TAG, "deleteJob response: " + response);

                //-- show confirmation message and return to previous screen
                Toast.makeText(JobDetailsActivity.this, getString(R.string.msg_job_deleted), Toast.LENGTH_LONG).show();

                final Intent i = new Intent();
                // This is the field set in onCreate, not server data, because nothing else
                // identifies the deleted job.
                i.putExtra("EXTRA_CANDIDATE_JOB", job);
                i.putExtra("EXTRA_JOB_OPERATION", "JOB_OPERATION_DELETE");

                if (getParent() == null) {
                    setResult(Activity.RESULT_OK, i);
                } else {
                    getParent().setResult(Activity.RESULT_OK, i);
                }

                finish();
            }

            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                // A failed delete is only logged. No result is set and the activity stays open, so
                // the user can try again.
                zLog.d(TAG, "deleteJob onFailure, errorMessage: " + response.getMessage());
            }
        });
    }

    /**
     * Mirrors suspendJob against the reactivate endpoint: the same update operation and result
     * routing, but a different confirmation toast.
     */
    private void reactivateJob() {
        getApp().getApiClient().reactivateJob(job.getId(), new CyviVanApiResponseHandler<SaveJobResponse>(JobDetailsActivity.this, SaveJobResponse.class) {

            @Override
            public void onSuccess(ApiResponseInterface<SaveJobResponse> response) {
                //-- show confirmation message and return to previous screen
                Toast.makeText(JobDetailsActivity.this, getString(R.string.msg_job_activated), Toast.LENGTH_LONG).show();

                // As in suspendJob, the returned job stays null when the response or its data is
                // missing.
                Job candidateJob = null;
                if (response != null && response.getData() != null) {
                    candidateJob = response.getData().getJob();
                }
                final Intent i = new Intent();
                i.putExtra("EXTRA_CANDIDATE_JOB", candidateJob);
                i.putExtra("EXTRA_JOB_OPERATION", "JOB_OPERATION_UPDATE");

                if (getParent() == null) {
                    setResult(Activity.RESULT_OK, i);
                } else {
                    getParent().setResult(Activity.RESULT_OK, i);
                }

                finish();
            }

            @Override
            public void onFailure(ApiResponseInterface<SaveJobResponse> response) {
                // A failed reactivation is only logged, leaving the screen open and the job state
                // as shown.
                zLog.d(TAG, "reactivateJob onFailure, errorMessage: " + response.getMessage());
            }
        });
    }

    /**
     * Forwards only OK results under request code 626, from the edit screen opened by edit or by a
     * non-reactivable activate, to this screen's own caller, and then finishes. Cancelled results
     * and other codes leave the screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        zLog.d(TAG, "onActivityResult");
        if (resultCode == RESULT_OK) {
            zLog.d(TAG, "requestCode: " + String.valueOf(requestCode));
            switch (requestCode) {
                //-- update job or reactivate job
                case 626:
                    final Intent i = new Intent();
                    // The job and operation extras are copied only when present, so the caller
                    // sees absent keys rather than null or empty values.
                    Job candidateJob = data.getParcelableExtra("EXTRA_CANDIDATE_JOB");
                    if (candidateJob != null) {
                        i.putExtra("EXTRA_CANDIDATE_JOB", candidateJob);
                    }
                    String jobOperation = data.getStringExtra("EXTRA_JOB_OPERATION");
                    if (!TextUtils.isEmpty(jobOperation)) {
                        i.putExtra("EXTRA_JOB_OPERATION", jobOperation);
                    }
                    // The replaced job id is always put, falling back to 0 when the edit screen
                    // did not supply one, so the caller can read this key in every case.
                    i.putExtra("EXTRA_REPLACED_JOB_ID", data.getIntExtra("EXTRA_REPLACED_JOB_ID", 0));

                    if (getParent() == null) {
                        setResult(Activity.RESULT_OK, i);
                    } else {
                        getParent().setResult(Activity.RESULT_OK, i);
                    }

                    // finish runs after the result is set on this activity or its parent,
                    // mirroring the API success paths.
                    finish();
            }
        }
    }
}

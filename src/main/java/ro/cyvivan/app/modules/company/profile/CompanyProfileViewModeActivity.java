/*
 * Loads one company's profile from the API by id and renders it as a read-only screen: logo, name,
 * main location, active-job count, description text with an image or video, and a gallery laid out
 * three images per row. onCreate reads the intent extras and starts the load. A successful
 * response stores the profile, calls setupUi to draw it, then checkProfileData, which may jump
 * straight to the edit screen. Edits return through onActivityResult under request code 617, which
 * replaces the stored profile and draws the screen again. Back navigation from a deep link
 * rebuilds the task at the fresh-jobs list.
 */
package ro.cyvivan.app.modules.company.profile;

import android.graphics.drawable.Drawable;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.models.company.CompanyProfile;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.candidate.job.CompanyJobsActivity;
import ro.cyvivan.app.modules.candidate.job.FreshJobsActivity;
import ro.cyvivan.app.modules.common.account.ChangePhoneNumberActivity;
import ro.cyvivan.app.modules.common.account.ConfirmPhoneNumberActivity;
import ro.cyvivan.app.modules.common.media.FullScreenImageActivity;
import ro.cyvivan.app.modules.common.media.ViewUploadedVideoActivity;
import ro.cyvivan.app.modules.common.media.ViewYouTubeVideoActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.common.util.FontUtils;
import ro.cyvivan.app.modules.common.util.Utils;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.job.ActiveJobsActivity;

public class CompanyProfileViewModeActivity extends BaseActivity {

    private final static String TAG = CompanyProfileViewModeActivity.class.getSimpleName();

    @BindView(R.id.company_logo)
    ImageView logo;

    @BindView(R.id.company_name)
    TextView name;

    @BindView(R.id.company_location)
    TextView location;

    @BindView(R.id.active_jobs_layout)
    LinearLayout activeJobsLayout;

    @BindView(R.id.active_jobs)
    TextView activeJobs;

    @BindView(R.id.active_jobs_text)
    TextView activeJobsText;

    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;

    @BindView(R.id.description_title)
    TextView descriptionTitle;

    @BindView(R.id.description_text)
    TextView descriptionText;

    @BindView(R.id.description_more)
    TextView descriptionMore;

    @BindView(R.id.description_image)
    ImageView descriptionImage;

    @BindView(R.id.gallery_line)
    View galleryLine;

    @BindView(R.id.gallery_layout)
    LinearLayout galleryLayout;

    @BindView(R.id.description_video_thumbnail)
    ImageView videoThumbnail;

    @BindView(R.id.description_video_thumbnail_layout)
    FrameLayout videoThumbnailLayout;

    /**
     * Null until the first load succeeds; setupUi, the click listeners and openProfileEdit all
     * read it, so none of them may run before onSuccess.
     */
    private CompanyProfile companyProfile;
    /**
     * True unless the caller passes EXTRA_OTHER_COMPANY as true; it decides where the displayed
     * name comes from and whether the edit icon is shown.
     */
    private boolean ownCompany = false;
    /**
     * Falls back to 0 when the extra is absent, and that value is still sent to the API unchanged.
     */
    private int companyId;
    /**
     * Only changes what the back button does, see onBackPressed.
     */
    private boolean fromDeepLink;

    @Override
    protected boolean hasNavigationDrawer() { return true; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        setContentView(R.layout.activity_company_profile_view_mode);
        setActivityTitle(getString(R.string.account_profile_title));

        ownCompany = !getIntent().getBooleanExtra("EXTRA_OTHER_COMPANY", false);
        companyId = getIntent().getIntExtra("EXTRA_COMPANY_ID", 0);
        fromDeepLink = getIntent().getBooleanExtra("EXTRA_DEEP_LINK_COMPANY_PROFILE", false);
        loadCompanyDetails();
    }

    protected void checkProfileData() {
        // Looks only at the first must-have entry; when it is "companyProfile" the edit screen
        // opens at once. This runs after setupUi in onSuccess, so companyProfile is already set
        // when openProfileEdit passes it on.
        if(getApp().getMustHave() != null && getApp().getMustHave().size() > 0 && getApp().getMustHave().get(0).equals("companyProfile")) {
            openProfileEdit();
        }
    }

    private void loadCompanyDetails() {
        // The overlay is shown in onStart and hidden in onFinish. On success the order is store,
        // draw, then check, because checkProfileData can open the editor with the stored profile.
        // On failure the error dialog's action finishes the activity, since there is no profile to
        // show.
        getApp().getApiClient().loadCompanyProfile(companyId, new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {

            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(CompanyProfileViewModeActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
                companyProfile = response.getData();
                setupUi();
                checkProfileData();
            }

            @Override
            public void onFailure(ApiResponseInterface<CompanyProfile> response) {
                DialogUtils.buildErrorDialog(CompanyProfileViewModeActivity.this, response.getMessage(), new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(CompanyProfileViewModeActivity.this).hide();
            }
        });
    }

    /**
     * Runs after the first load and again after a successful edit, so it sets visibility
     * explicitly in most branches and clears the gallery before rebuilding it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupUi() {

        // Logo
        if(!companyProfile.isRealCompany()) {
            // Profiles that are not real companies show no logo at all; a remote logo is made
            // visible only once Glide reports it ready, and an empty logo URL falls back to the
            // bundled placeholder.
            logo.setVisibility(View.GONE);
        }
        else if(!TextUtils.isEmpty(companyProfile.getCompanyLogo())) {
            Glide.with(this).load(companyProfile.getCompanyLogo()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false from both callbacks leaves Glide's normal handling in place,
                    // so the target still receives the image or the error.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    logo.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(logo);
        }
        else {
            logo.setImageResource(R.drawable.profile_pic_company);
            logo.setVisibility(View.VISIBLE);
        }

        // Name
        String companyName = null;
        // The own company's name comes from the signed-in account, another company's from the
        // profile, which also becomes the action bar title; if the chosen source is empty the name
        // view is hidden.
        if(ownCompany && !TextUtils.isEmpty(getApp().getAccountInfo().getUserName())) {
            companyName = getApp().getAccountInfo().getUserName();
        }
        else if (!ownCompany && !TextUtils.isEmpty(companyProfile.getCompanyName())) {
            companyName = companyProfile.getCompanyName();
            if (getSupportActionBar() != null) getSupportActionBar().setTitle(companyName);
        }
        if(!TextUtils.isEmpty(companyName)) {
            name.setTypeface(FontUtils.bold(getAssets()));
            name.setText(companyName);
            name.setVisibility(View.VISIBLE);
        }
        else {
            name.setVisibility(View.GONE);
        }

        // Location
        if(companyProfile.getLocations().size() > 0) {
            // Shows the first location whose main flag is "1"; if none matches, the location view
            // is left as the layout set it.
            for(CompanyProfile.Location loc : companyProfile.getLocations()){
                if(loc.getMain().equals("1")) {
                    location.setText(loc.getAddress());
                    location.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Active jobs
        if(!companyProfile.getActiveJobs().equals("0")) {
            activeJobsText.setText(getString(R.string.jobs_active_jobs));
            activeJobs.setTypeface(FontUtils.bold(getAssets()));
            activeJobs.setText(companyProfile.getActiveJobs());
            activeJobsLayout.setVisibility(View.VISIBLE);
            activeJobsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Company accounts go to ActiveJobsActivity and all other accounts to
                    // CompanyJobsActivity; the profile id is parsed to an Integer, so a
                    // non-numeric id throws NumberFormatException on tap.
                    Intent i = new Intent(CompanyProfileViewModeActivity.this, getApp().getAccountInfo().isCompany() ?
                            ActiveJobsActivity.class : CompanyJobsActivity.class);
                    i.putExtra("id", Integer.valueOf(companyProfile.getId()));
                    startActivity(i);
                }
            });
        }


        // Description
        descriptionTitle.setText(getString(R.string.company_description));
        descriptionMore.setText(getString(R.string.read_more));
        // With no text, no image, no video and an empty gallery, the gallery and description image
        // are hidden and descriptionLayout is not made visible.
        if(TextUtils.isEmpty(companyProfile.getDescription().getText()) && !companyProfile.hasDescriptionImage() && !companyProfile.hasDescriptionVideo() && companyProfile.getGallery().size() <= 0) {
            galleryLine.setVisibility(View.GONE);
            galleryLayout.setVisibility(View.GONE);
            descriptionImage.setVisibility(View.GONE);
        }
        else {
            descriptionLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(companyProfile.getDescription().getText())) {
                descriptionText.setVisibility(View.VISIBLE);
                // Longer descriptions are truncated until "read more" is tapped
                int visibleLength = 500;
                if(companyProfile.getDescription().getText().length() > visibleLength) {
                    descriptionText.setText(companyProfile.getDescription().getText().substring(0, visibleLength));
                    descriptionMore.setVisibility(View.VISIBLE);
                    descriptionMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            descriptionText.setText(companyProfile.getDescription().getText());
                            descriptionMore.setVisibility(View.GONE);
                        }
                    });
                }
                else {
                    descriptionText.setText(companyProfile.getDescription().getText());
                    descriptionMore.setVisibility(View.GONE);
                }
            }
            else {
                descriptionText.setVisibility(View.GONE);
            }

            // The image branch is checked first, so a profile flagged with both an image and a
            // video shows only the image.
            if(companyProfile.hasDescriptionImage()) {

                videoThumbnailLayout.setVisibility(View.GONE);

                Glide.with(this).load(companyProfile.getDescription().getFileName()).transition(DrawableTransitionOptions.withCrossFade()).into(descriptionImage);
                descriptionImage.setVisibility(View.VISIBLE);

                descriptionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The single description image is wrapped in a one-item list so the same
                        // full-screen gallery viewer can show it at position 0.
                        ArrayList<StaticObject> singleImageGallery = new ArrayList<>();
                        singleImageGallery.add(new StaticObject("1", companyProfile.getDescription().getFileName(), ""));
                        Intent i = new Intent(CompanyProfileViewModeActivity.this, FullScreenImageActivity.class);
                        i.putParcelableArrayListExtra("EXTRA_GALLERY_IMAGES", singleImageGallery);
                        i.putExtra("EXTRA_POSITION", 0);
                        startActivity(i);

                    }
                });
            }
            else if(companyProfile.hasDescriptionVideo()) {
                descriptionImage.setVisibility(View.GONE);

                // The thumbnail container becomes visible only after its image has loaded; a
                // failed load leaves it in whatever state it had.
                Glide.with(this).load(companyProfile.getDescription().getVideoThumbnail()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        videoThumbnailLayout.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(videoThumbnail);

                videoThumbnailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uploaded videos play from the file name URL; a YouTube video plays only
                        // when the YouTube app is installed, and in every other case the tap does
                        // nothing.
                        if(companyProfile.getDescription().getIsUploaded().equals("1")) {
                            Intent intent = new Intent(CompanyProfileViewModeActivity.this, ViewUploadedVideoActivity.class);
                            intent.putExtra("EXTRA_VIDEO_URL", companyProfile.getDescription().getFileName());
                            startActivity(intent);
                        }
                        else if(companyProfile.getDescription().getVideoSource().equals("youtube") && Utils.isYouTubeAppInstalled(CompanyProfileViewModeActivity.this)) {
                            Intent intent = new Intent(CompanyProfileViewModeActivity.this, ViewYouTubeVideoActivity.class);
                            intent.putExtra("EXTRA_VIDEO_ID", companyProfile.getDescription().getVideoId());
                            startActivity(intent);
                        }

                    }

                });

            }
            else {
                videoThumbnailLayout.setVisibility(View.GONE);
                descriptionImage.setVisibility(View.GONE);
            }

            // Removes the rows added by an earlier setupUi call so a redraw does not duplicate the
            // gallery.
            galleryLayout.removeAllViews();
            int gallerySize = companyProfile.getGallery().size();
            if(gallerySize > 0) {
                galleryLine.setVisibility(View.VISIBLE);
                galleryLayout.setVisibility(View.VISIBLE);

                // The screen width in pixels sizes each thumbnail request; at 1080 pixels wide
                // each image is requested at (int)(1080 / 3.3) = 327 pixels square.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;

                // Each inflated row has left, middle and right slots, and item i goes into slot i
                // % 3.
                RelativeLayout horizontalLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.gallery_line, galleryLayout, false);
                for(int i = 0; i < gallerySize; i++) {
                    StaticObject item = companyProfile.getGallery().get(i);

                    ImageView mImage = null;
                    switch(i % 3) {
                        case 0: mImage = (ImageView) horizontalLayout.findViewById(R.id.galleryLineLeft); break;
                        case 1: mImage = (ImageView) horizontalLayout.findViewById(R.id.galleryLineMiddle); break;
                        case 2: mImage = (ImageView) horizontalLayout.findViewById(R.id.galleryLineRight); break;
                    }

                    if(mImage != null) {
                        mImage.setVisibility(View.VISIBLE);
                        Glide.with(this).load(item.getName()).override((int)(width/3.3),(int)(width/3.3)).fitCenter().into(mImage);

                        // The loop index is copied into a final local so the listener can open the
                        // full gallery at the tapped image.
                        final int finalI = i;
                        mImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(CompanyProfileViewModeActivity.this, FullScreenImageActivity.class);
                                i.putParcelableArrayListExtra("EXTRA_GALLERY_IMAGES", companyProfile.getGallery());
                                i.putExtra("EXTRA_POSITION", finalI);
                                startActivity(i);
                            }
                        });
                    }
                    
                    // A row is added once its right slot is filled or the last item has been
                    // placed. Example with 5 items: items 0 to 2 fill the first row, items 3 and 4
                    // fill the second, whose right slot is left as inflated. A fresh row is
                    // inflated after the last item too, but it is never added.
                    if(i % 3 == 2 || i == (gallerySize - 1)) {
                        galleryLayout.addView(horizontalLayout);
                        horizontalLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.gallery_line, galleryLayout, false);
                    } 
                }
            }
            else {
                galleryLine.setVisibility(View.GONE);
                galleryLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the owner sees the edit icon; for other companies the item keeps the visibility set
        // in the menu resource.
        getMenuInflater().inflate(R.menu.cv, menu);
        if(ownCompany) {
            menu.findItem(R.id.action_icon_edit).setVisible(true);
        }
        return true;
    }

    /**
     * Hands the current profile to the editor; 617 is the request code matched in
     * onActivityResult.
     */
    protected void openProfileEdit() {
        Intent intent = new Intent(this, CompanyProfileEditModeActivity.class);
        intent.putExtra("EXTRA_COMPANY_PROFILE", companyProfile);
        startActivityForResult(intent, 617);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_icon_edit:
                // The editor opens only when no blocking must-have item is found, and the menu
                // item counts as handled either way.
                if(!checkMustHaveContent()) {
                    openProfileEdit();
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean checkMustHaveContent() {
        boolean isDataMissing = false;
        if(getApp().getMustHave() != null && getApp().getMustHave().size() > 0) {
            switch (getApp().getMustHave().get(0)) {
                case "phoneNumber":
                    String dialogMessage;
                    if (getApp().getAccountInfo().isCompany()) {
                        dialogMessage = getString(R.string.msg_cmp_phone_requested);
                    } else {
                        dialogMessage = getString(R.string.account_application_failed_no_phone);
                    }
                    DialogUtils.buildDialogWithButtons(this, dialogMessage, ChangePhoneNumberActivity.class).show();
                    isDataMissing = true;
                    break;
                case "phoneConfirmation":
                    Intent startConfirmPhoneNumberActivityIntent = new Intent(this, ConfirmPhoneNumberActivity.class);
                    startActivity(startConfirmPhoneNumberActivityIntent);
                    isDataMissing = true;
                    break;

            }
        }
        return isDataMissing;
    }

    @Override
    public void onBackPressed() {
        // Opened from a deep link, this screen may be the only one in its task, so back starts the
        // fresh-jobs list with NEW_TASK and CLEAR_TASK to replace the whole task, then finishes.
        if(fromDeepLink) {
            Intent intent = new Intent(this, FreshJobsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else  {
            zLog.d(TAG, "super.onBackPressed()");
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. For 617 a returned profile replaces the current one and the
        // screen is redrawn; if no profile comes back but EXTRA_LOGOUT is true, the user is logged
        // out. Other request codes are ignored.
        if(resultCode == Activity.RESULT_OK) {
            zLog.d(TAG, "requestCode: " + String.valueOf(requestCode));
            switch(requestCode) {
                case 617:
                    companyProfile = data.getParcelableExtra("EXTRA_COMPANY_PROFILE");
                    if(companyProfile != null) {
                        setupUi();
                    }
                    else if(data.getBooleanExtra("EXTRA_LOGOUT", false)) {
                        getApp().logout(this);
                    }
                    break;
            }
        }
    }
}

/*
 * Edits a company's description text and its one media attachment, an image or a video, for a
 * CompanyProfile passed in under "EXTRA_COMPANY_PROFILE". onCreate calls loadDescription, whose
 * success copies the server's description into the profile and calls setupUi to fill the text and
 * pick which previews and upload controls show. Upload buttons check the storage read permission
 * and open a system chooser; onActivityResult then turns the picked Uri into a File for
 * uploadMedia. Delete buttons ask for confirmation and call deleteMedia. Both media calls replace
 * the description and rerun setupUi; text is saved only on back press, after which goBack returns
 * the profile.
 */
package ro.cyvivan.app.modules.company.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.company.CompanyProfile;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.common.util.FontUtils;
import ro.cyvivan.app.modules.common.util.RealPathUtil;

public class CompanyDescriptionActivity extends BaseActivity {

    private static final String TAG = CompanyDescriptionActivity.class.getSimpleName();
    @BindView(R.id.company_description) EditText description;
    @BindView(R.id.uploaded_image_layout) LinearLayout uploadedImageLayout;
    @BindView(R.id.delete_uploaded_image) ImageView deleteUploadedImage;
    @BindView(R.id.uploaded_image) ImageView uploadedImage;
    @BindView(R.id.upload_image_layout) LinearLayout uploadImageLayout;
    @BindView(R.id.upload_image) TextView uploadImage;
    @BindView(R.id.uploaded_video_layout) LinearLayout uploadedVideoLayout;
    @BindView(R.id.delete_uploaded_video) ImageView deleteUploadedVideo;
    @BindView(R.id.video_thumbnail) ImageView videoThumbnail;
    @BindView(R.id.upload_video_layout) LinearLayout uploadVideoLayout;
    @BindView(R.id.upload_video) TextView uploadVideo;

    private CompanyProfile companyProfile;
    /**
     * Set in setupUi, so it stays false until the first load succeeds; onBackPressed saves nothing
     * while it is false.
     */
    private boolean descriptionLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        setContentView(R.layout.activity_company_description);

        setActivityTitle(getString(R.string.company_description));

        companyProfile = getIntent().getParcelableExtra("EXTRA_COMPANY_PROFILE");

        if(companyProfile == null) {
            Log.d(TAG, "companyProfile is null");
            // Finishing without setResult gives the caller a canceled result.
            finish();
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            loadDescription();
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");

        // Trimmed before comparing, so e.g. stored "We build" and typed "We build  " count as
        // unchanged and goBack runs without a request.
        String descriptionText = description.getText().toString().trim();

        if (descriptionLoaded && !descriptionText.equals(companyProfile.getDescription().getText())) {
            // goBack runs only if this save succeeds; on failure the screen stays open with the
            // edits.
            updateDescription(descriptionText);
        } else {
            goBack();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {
                onBackPressed();

                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns the profile, including any text, image or video changes, as an OK result.
     */
    public void goBack() {

        Intent i = new Intent();
        i.putExtra("EXTRA_COMPANY_PROFILE", companyProfile);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    private void loadDescription() {
        getApp().getApiClient().loadCompanyDescription(new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {

            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(CompanyDescriptionActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
                CompanyProfile tmpCompanyProfile = response.getData();

                // Replaces the whole description object, text and media fields together.
                companyProfile.setDescription(tmpCompanyProfile.getDescription());

                setupUi();
            }

            @Override
            public void onFailure(ApiResponseInterface<CompanyProfile> response) {

                // Passes finish as the error dialog's action, so a failed load ends the screen.
                DialogUtils.buildErrorDialog(CompanyDescriptionActivity.this, response.getMessage(), new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(CompanyDescriptionActivity.this).hide();
            }
        });
    }

    /**
     * Runs after the load, each upload and each delete. Every setOnClickListener call replaces the
     * previous listener, so repeated runs do not stack handlers.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupUi() {

        descriptionLoaded = true;
        // With no stored text only a hint is set, and any text already in the field is left as it
        // is.
        if(!TextUtils.isEmpty(companyProfile.getDescription().getText())) {
            description.setText(companyProfile.getDescription().getText());
        } else {
            description.setHint(getString(R.string.company_add_description));
        }

        deleteUploadedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        deleteMedia();
                    }
                };

                // Deleting an image and deleting a video both use the same deleteMedia request,
                // which takes no argument naming the item.
                DialogUtils.buildCustomDialog(CompanyDescriptionActivity.this, null, getString(R.string.msg_confirm_delete_image), getString(R.string.confirm), getString(R.string.cancel), r).show();
            }
        });

        uploadImage.setTypeface(FontUtils.medium(getAssets()));
        uploadImage.setText(getString(R.string.upload_photo));
        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!isStoragePermissionGranted()) {
                    // Asks for the permission with code 13; onRequestPermissionsResult opens the
                    // image chooser if that code returns with the permission granted.
                    ActivityCompat.requestPermissions(CompanyDescriptionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                } else {
                    openImageIntent();
                }
            }
        });

        deleteUploadedVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        deleteMedia();
                    }
                };

                DialogUtils.buildCustomDialog(CompanyDescriptionActivity.this, null, getString(R.string.msg_confirm_delete_video), getString(R.string.confirm), getString(R.string.cancel), r).show();
            }
        });

        uploadVideo.setTypeface(FontUtils.medium(getAssets()));
        uploadVideo.setText(getString(R.string.upload_video));
        uploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!isStoragePermissionGranted()) {
                    // Same pattern with code 14, leading to the video chooser.
                    ActivityCompat.requestPermissions(CompanyDescriptionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 14);
                } else {
                    openVideoIntent();
                }
            }
        });

        // When an image or video exists, both upload buttons are hidden and only one preview
        // shows; if both flags are true, the image preview wins.
        if(companyProfile.hasDescriptionImage() || companyProfile.hasDescriptionVideo()) {

            uploadImageLayout.setVisibility(View.GONE);
            uploadVideoLayout.setVisibility(View.GONE);

            if(companyProfile.hasDescriptionImage()) {

                uploadedVideoLayout.setVisibility(View.GONE);
                uploadedImageLayout.setVisibility(View.VISIBLE);

                // The description's file name is handed straight to Glide as the image source.
                Glide.with(this).load(companyProfile.getDescription().getFileName()).into(uploadedImage);
            } else {

                uploadedImageLayout.setVisibility(View.GONE);
                uploadedVideoLayout.setVisibility(View.VISIBLE);

                Glide.with(this).load(companyProfile.getDescription().getVideoThumbnail()).into(videoThumbnail);

            }
        } else {

            uploadedImageLayout.setVisibility(View.GONE);
            uploadedVideoLayout.setVisibility(View.GONE);

            // While a video is still processing, new uploads are blocked and this notice shows
            // every time setupUi runs.
            if(companyProfile.hasProcessingDescriptionVideo()) {

                DialogUtils.buildDialog(this, getString(R.string.msg_video_uploaded)).show();

                uploadImageLayout.setVisibility(View.GONE);
                uploadVideoLayout.setVisibility(View.GONE);
            } else if(companyProfile.getDescription().getVideoSource().equals("vimeo")) {

                // A description whose video source is "vimeo" also hides both upload buttons, and
                // no preview is shown.
                uploadImageLayout.setVisibility(View.GONE);
                uploadVideoLayout.setVisibility(View.GONE);
            } else {

                Log.d(TAG, "else");

                // Upload buttons appear only with no image, no video, nothing processing and a
                // source other than "vimeo".
                uploadImageLayout.setVisibility(View.VISIBLE);
                uploadVideoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    protected boolean isStoragePermissionGranted() {
        // Checks the current grant each time. It is used both before asking and after the
        // permission result comes back.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 13: {

                // Rechecks the permission itself rather than reading grantResults; if the user
                // refused, nothing opens and no message is shown.
                if(isStoragePermissionGranted()) {
                    openImageIntent();
                }


                break;
            }

            case 14: {

                if(isStoragePermissionGranted()) {
                    openVideoIntent();
                }

                break;
            }
        }
    }

    private void openImageIntent() {

        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        // The chooser's result comes back to onActivityResult under code 666.
        Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.msg_select_picture_source));

        startActivityForResult(chooserIntent, 666);
    }

    private void openVideoIntent() {

        Intent galleryIntent = new Intent();
        galleryIntent.setType("video/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.msg_select_video_source));

        // The chooser's result comes back to onActivityResult under code 618, which takes the same
        // upload path as images.
        startActivityForResult(chooserIntent, 618);
    }

    private void uploadMedia(File f) throws FileNotFoundException {

        // Image and video files both go through this one upload request; the server's reply
        // decides which media fields are set.
        getApp().getApiClient().uploadCompanyMedia(f, new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {

            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(CompanyDescriptionActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
                CompanyProfile tmpCompanyProfile = response.getData();
                // The unsaved text is captured before setupUi, which rewrites the field from the
                // stored description. Setting it back afterwards keeps the user's edits for the
                // later save on back press.
                String editedText = description.getText().toString();

                companyProfile.setDescription(tmpCompanyProfile.getDescription());

                setupUi();
                description.setText(editedText);
            }

            @Override
            public void onFailure(ApiResponseInterface<CompanyProfile> response) {
                DialogUtils.buildErrorDialog(CompanyDescriptionActivity.this, response.getMessage()).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(CompanyDescriptionActivity.this).hide();
            }
        });
    }


    private void deleteMedia() {
        getApp().getApiClient().deleteCompanyMedia(new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {

            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(CompanyDescriptionActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
                CompanyProfile tmpCompanyProfile = response.getData();
                // Same capture and restore as in uploadMedia, so deleting media does not drop
                // unsaved text edits.
                String editedText = description.getText().toString();

                companyProfile.setDescription(tmpCompanyProfile.getDescription());

                setupUi();
                description.setText(editedText);
            }

            @Override
            public void onFailure(ApiResponseInterface<CompanyProfile> response) {
                DialogUtils.buildErrorDialog(CompanyDescriptionActivity.this, response.getMessage()).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(CompanyDescriptionActivity.this).hide();
            }
        });
    }

    private void updateDescription(final String descriptionText) {
        getApp().getApiClient().updateCompanyDescriptionText(descriptionText, new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {

            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(CompanyDescriptionActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
                CompanyProfile tmpCompanyProfile = response.getData();

                // The description from the response replaces the local one, so goBack returns what
                // the server sent back, not just the text that was sent.
                companyProfile.setDescription(tmpCompanyProfile.getDescription());

                goBack();
            }

            @Override
            public void onFailure(ApiResponseInterface<CompanyProfile> response) {
                DialogUtils.buildErrorDialog(CompanyDescriptionActivity.this, response.getMessage()).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(CompanyDescriptionActivity.this).hide();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult");

        // Canceled pickers are ignored; only OK results with codes 666 or 618 lead to an upload.
        if (resultCode == Activity.RESULT_OK) {

            Log.d(TAG, "requestCode: " + String.valueOf(requestCode));

            Uri dataUri;
            switch (requestCode) {
                case 666:
                    Log.d(TAG, "REQUEST_IMAGE, data: " + data);
                    dataUri = data.getData();
                    Log.d(TAG, "imageUri: " + dataUri);

                    if(dataUri != null) {
                        try {
                            // RealPathUtil turns the content Uri into a file path for uploadMedia;
                            // a FileNotFoundException is shown in an error dialog and nothing is
                            // uploaded.
                            uploadMedia(new File(RealPathUtil.getPath(this, dataUri)));
                        } catch (FileNotFoundException e) {
                            DialogUtils.buildErrorDialog(this, e.getMessage()).show();
                        }
                    }

                    break;
                case 618:
                    Log.d(TAG, "REQUEST_VIDEO, data: " + data);
                    dataUri = data.getData();
                    Log.d(TAG, "videoUri: " + dataUri);
                    if(dataUri != null) {
                        try {
                            // Same as the image branch; the request code only changes which log
                            // lines are written.
                            uploadMedia(new File(RealPathUtil.getPath(this, dataUri)));
                        } catch (FileNotFoundException e) {
                            DialogUtils.buildErrorDialog(this, e.getMessage()).show();
                        }
                    }
                    break;
            }
        }
    }
}

/*
 * Shows a company's photo gallery in a list and lets the user add images through a content picker
 * or delete them, keeping the edited profile to hand back to the caller. The profile arrives in
 * the EXTRA_COMPANY_PROFILE extra, and without it the screen closes. Load, upload and delete each
 * go through the API client with a handler that shows the progress overlay while running. Each
 * handler then copies the returned gallery into the held profile and calls setupUi to refresh the
 * list and the upload button. Adding an image first needs read storage permission, then opens a
 * chooser whose result is turned into a file and uploaded. Leaving by back or the home button
 * returns the profile as the result.
 */
package ro.cyvivan.app.modules.company.profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.io.File;
import java.io.FileNotFoundException;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.company.CompanyProfile;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.common.util.RealPathUtil;
import ro.cyvivan.app.modules.company.profile.adapter.UploadGalleryAdapter;

public class CompanyImagesActivity extends BaseActivity {

    private static final String TAG = CompanyImagesActivity.class.getSimpleName();

    @BindView(R.id.upload_images_layout)
    LinearLayout uploadLayout;
    @BindView(R.id.upload_images)
    TextView uploadImages;

    @BindView(R.id.images_list_view)
    ListView imagesListView;
    /**
     * Built on the first setupUi call and reused afterwards; later refreshes only swap its items.
     */
    private UploadGalleryAdapter mAdapter;

    /**
     * Profile passed in by the caller; every successful request replaces its gallery, and goBack
     * returns it.
     */
    private CompanyProfile companyProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        setContentView(R.layout.activity_company_images);
        setActivityTitle(getString(R.string.company_photos));

        companyProfile = getIntent().getParcelableExtra("EXTRA_COMPANY_PROFILE");

        // Without a profile there is nothing to load or return, so the activity ends before any
        // request is made.
        if (companyProfile == null) {
            Log.d(TAG, "companyProfile is null");
            finish();
        } else {
            // Keeps the soft keyboard closed when the screen opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            loadGallery();
        }
    }

    /**
     * Runs after each successful load, upload or delete, so it must work when called repeatedly:
     * the click listener is simply replaced and the adapter is only created the first time.
     */
    private void setupUi() {
        uploadImages.setText(getString(R.string.upload_photo));
        uploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isStoragePermissionGranted()) {
                    // 13 is the request code matched in onRequestPermissionsResult, which opens
                    // the picker once access is granted.
                    ActivityCompat.requestPermissions(CompanyImagesActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                } else {
                    openImageIntent();
                }
            }
        });
        toggleUploadImageButton();

        if (mAdapter == null) {
            //Data
            mAdapter = new UploadGalleryAdapter(this);
            imagesListView.setAdapter(mAdapter);
        }

        //Set items adapter
        mAdapter.setItems(companyProfile.getGallery());

        //Refresh ListView
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Used both before asking and after the permission result, so the decision rests on the
     * current grant rather than on the result arrays.
     */
    protected boolean isStoragePermissionGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the user denies access, nothing happens, and tapping the upload control asks again.
        if (requestCode == 13) {
            if (isStoragePermissionGranted()) {
                openImageIntent();
            }
        }
    }

    /**
     * Performs a request to load the company's gallery.
     */
    private void loadGallery() {
        // The overlay is shown in onStart and hidden in onFinish; on failure the error dialog is
        // given a runnable that finishes the activity.
        getApp().getApiClient().loadCompanyGallery(new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {
            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(CompanyImagesActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
                CompanyProfile tmpCompanyProfile = response.getData();
                // Only the gallery is taken from the response; the other profile fields stay as
                // they were passed in.
                companyProfile.setGallery(tmpCompanyProfile.getGallery());
                setupUi();
            }

            @Override
            public void onFailure(ApiResponseInterface<CompanyProfile> response) {
                DialogUtils.buildErrorDialog(CompanyImagesActivity.this, response.getMessage(), new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(CompanyImagesActivity.this).hide();
            }
        });
    }

    /**
     * Toggles the upload button.
     */
    private void toggleUploadImageButton() {
        // With fewer than 10 images the upload control is shown. Once an upload takes the count
        // from 9 to 10 it is hidden, until a delete brings it back to 9.
        if (companyProfile.getGallery().size() < 10) {
            uploadLayout.setVisibility(View.VISIBLE);
        } else {
            uploadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the image launcher intent.
     */
    private void openImageIntent() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        Intent

                chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.msg_select_picture_source));
        startActivityForResult(chooserIntent, 666);
    }

    /**
     * Performs a request to upload a gallery image.
     */
    private void uploadGalleryImage(File file) throws FileNotFoundException {
        // Same flow as loadGallery, except that a failure only shows the message and leaves the
        // screen open.
        getApp().getApiClient().uploadCompanyGalleryImage(file, new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {
            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(CompanyImagesActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
                CompanyProfile tmpCompanyProfile = response.getData();
                companyProfile.setGallery(tmpCompanyProfile.getGallery());
                setupUi();
            }

            @Override
            public void onFailure(ApiResponseInterface<CompanyProfile> response) {
                DialogUtils.buildErrorDialog(CompanyImagesActivity.this, response.getMessage()).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(CompanyImagesActivity.this).hide();
            }
        });
    }

    /**
     * Deletes an uploaded gallery image.
     */
    public void deleteGalleryImage(String id) {
        // Public and takes the gallery item id; on success the server's gallery replaces the local
        // one and the list is redrawn through setupUi.
        getApp().getApiClient().deleteCompanyGalleryImage(id, new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {
            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(CompanyImagesActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
                CompanyProfile tmpCompanyProfile = response.getData();
                companyProfile.setGallery(tmpCompanyProfile.getGallery());
                setupUi();
            }

            @Override
            public void onFailure(ApiResponseInterface<CompanyProfile> response) {
                DialogUtils.buildErrorDialog(CompanyImagesActivity.this, response.getMessage()).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(CompanyImagesActivity.this).hide();
            }
        });
    }

    /**
     * Sets the parent activity result and closes the activity.
     */
    public void goBack() {
        // The possibly updated profile goes back under the same extra key it arrived with, so the
        // caller can read the new gallery.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("EXTRA_COMPANY_PROFILE", companyProfile);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // Back always returns RESULT_OK with the profile, never a cancel.
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button takes the same path as the back key.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 666: {
                    Log.d(TAG, "REQUEST_IMAGE, data: " + data);
                    Uri imageUri = data.getData();
                    Log.d(TAG, "imageUri: " + imageUri);
                    if (imageUri != null) {
                        try {
                            // The Uri is turned into a path through RealPathUtil and wrapped in a
                            // File for upload; a FileNotFoundException is shown in an error
                            // dialog.
                            uploadGalleryImage(new File(RealPathUtil.getPath(this, imageUri)));
                        } catch (FileNotFoundException e) {
                            DialogUtils.buildErrorDialog(this, e.getMessage()).show();
                        }
                    }
                    break;
                }
            }
        }
    }
}

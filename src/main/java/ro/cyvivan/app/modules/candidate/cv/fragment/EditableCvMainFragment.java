/*
 * Lets a candidate edit the main part of their CV: name, birth date, photo, location, gender,
 * availability switches, skills and foreign languages, all held in the CommonInfo object that the
 * base fragment supplies. onViewCreated restores any saved state, then setUpView wires the
 * listeners and calls setUpSkills, setUpLanguages and populateForm, which copy CommonInfo into the
 * widgets. Photo, location, skills and languages are sent to the API as soon as they change,
 * through the image chooser, SetLocationActivity and two dialogs. The remaining fields are copied
 * back into CommonInfo and sent only when the save menu item passes validation. Results from other
 * screens come back through onActivityResult under request codes 601 and 666.
 */
package ro.cyvivan.app.modules.candidate.cv.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorberio.textviewcompat.TextViewDC;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.ArrayApiResponse;
import ro.cyvivan.app.components.network.api.response.ArrayApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.storage.AppStorage;
import ro.cyvivan.app.components.ui.adapter.TextSuggestionsAdapter;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.components.util.date.DateUtil;
import ro.cyvivan.app.models.candidate.CommonInfo;
import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.app.models.candidate.Gender;
import ro.cyvivan.app.models.candidate.Level;
import ro.cyvivan.app.models.candidate.Location;
import ro.cyvivan.app.models.common.AccountInfo;
import ro.cyvivan.app.models.common.CountryCode;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.app.modules.CyviVanApp;
import ro.cyvivan.app.modules.candidate.api.response.model.cv.LocationResponse;
import ro.cyvivan.app.modules.candidate.cv.MyCvEditModeActivity;
import ro.cyvivan.app.modules.candidate.cv.language.manager.LanguageListManager;
import ro.cyvivan.app.modules.candidate.cv.skill.manager.SkillListManager;
import ro.cyvivan.app.modules.common.account.AccountSettingsActivity;
import ro.cyvivan.app.modules.common.cv.fragment.BaseCvMainFragment;
import ro.cyvivan.app.modules.common.location.SetLocationActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.common.util.RealPathUtil;
import ro.cyvivan.app.modules.common.util.SnackbarUtils;
import ro.cyvivan.app.modules.common.util.zLog;

/**
 * Builds on BaseCvMainFragment, whose getCommonInfo and setCommonInfo hold the one CommonInfo
 * instance that most methods here read or write.
 */
public class EditableCvMainFragment extends BaseCvMainFragment {
    private static final String TAG = "CV_MAIN_FRAGMENT";

    /**
     * Suggestion list for the skills dialog's autocomplete. It is recreated each time that dialog
     * opens, refilled by loadSkillsSuggestions, and read by the item click handler to check the
     * length of the picked suggestion.
     */
    private TextSuggestionsAdapter adapter;
    /**
     * Backs the gender spinner; saveCvModifications reads the selected item from it, so
     * populateForm must have run before a save.
     */
    protected ArrayAdapter<StaticObject> adapterGender;

    /**
     * Last bundle seen by onCreate, onRestoreInstanceState or onSaveInstanceState. populateForm
     * restores from it again, and a non-null value lets a picked image URI take the place of the
     * stored photo URL.
     */
    private Bundle savedInstanceState;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Image chosen or captured in the last chooser result; set in onActivityResult and not written
     * to the saved state.
     */
    private Uri selectedImageUri;
    /**
     * File that camera apps are asked to write to. It is saved under "outputFileUri", so a camera
     * result can still find it after the fragment is recreated.
     */
    private Uri outputFileUri;
    private CyviVanApp app;
    /**
     * Used by showCalendar: it is preset from the stored birthday and keeps the last picked date
     * between openings of the picker.
     */
    private Calendar calendar;

    /**
     * Filled only through the date picker opened on tap, and mirrored into CommonInfo there.
     */
    @BindView(R.id.et_birth_date) protected TextInputEditText etBirthDate;

    @BindView(R.id.et_first_name) protected TextInputEditText etFirstName;

    @BindView(R.id.et_last_name) protected TextInputEditText etLastName;

    @BindView(R.id.et_location) protected TextInputEditText etLocation;

    @BindView(R.id.img_cv_photo) protected ImageView imgCvPhoto;

    @BindView(R.id.spinner_gender) protected Spinner spinnerGender;

    @BindView(R.id.switch_business_trips) protected Switch switchBusinessTrips;

    @BindView(R.id.switch_cv_status) protected Switch switchCvStatus;

    @BindView(R.id.switch_driving_license) protected Switch switchDrivingLicense;

    @BindView(R.id.switch_part_time) protected Switch switchPartTime;

    @BindView(R.id.switch_relocation) protected Switch switchRelocation;

    @BindView(R.id.til_birth_data) protected TextInputLayout tilBirthData;

    @BindView(R.id.til_first_name) protected TextInputLayout tilFirstName;

    @BindView(R.id.til_last_name) protected TextInputLayout tilLastName;

    @BindView(R.id.til_location) protected TextInputLayout tilLocation;

    @BindView(R.id.tv_edit_account_setting) protected TextView tvEditAccountSettings;

    @BindView(R.id.tv_email) protected TextViewDC tvEmail;

    @BindView(R.id.tv_languages) protected TextView tvLanguages;

    @BindView(R.id.tv_phone) protected TextViewDC tvPhone;

    @BindView(R.id.tv_job_skills) protected TextView tvSkills;

    @BindView(R.id.wrap_info) protected View wrapInfo;

    /**
     * Created when the languages dialog opens; saveLanguages reads its items, so it can only be
     * used after that dialog has been shown.
     */
    private LanguageListManager languageListManager;
    /**
     * First built in setUpView and replaced each time the skills dialog opens.
     */
    private SkillListManager skillListManager;

    /**
     * Working copy of the CV's languages. setUpLanguages fills it from CommonInfo, the languages
     * dialog edits it, and contains uses it to keep chosen languages out of the dropdown.
     */
    protected ArrayList<ForeignLanguages> tmpLangList = new ArrayList<>();

    /**
     * Turns on options menu callbacks so the home and save items reach onOptionsItemSelected, and
     * keeps the creation bundle for populateForm.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.savedInstanceState = savedInstanceState;
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // ButterKnife binds every @BindView field to this fragment_cv view; the fields stay null
        // until this runs.
        View rootView = inflater.inflate(R.layout.fragment_cv, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restoring before setUpView puts the saved CommonInfo in place before the form is filled
        // from it.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }

        setUpView();
    }

    /**
     * Saves the camera output URI and the current CommonInfo so unsaved edits and a pending camera
     * capture survive recreation. Keeping outState in the field lets a later populateForm in this
     * instance restore from the same bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outputFileUri != null) {
            outState.putString("outputFileUri", outputFileUri.toString());
        }
        if (getCommonInfo() != null) {
            outState.putParcelable("commonInfo", getCommonInfo());
        }
        savedInstanceState = outState;
    }

    /**
     * Reads back the two keys written by onSaveInstanceState. A missing key leaves the current
     * value as it is; a null bundle only clears the stored field.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("outputFileUri")) {
                outputFileUri = Uri.parse(savedInstanceState.getString("outputFileUri"));
            }
            if (savedInstanceState.containsKey("commonInfo")) {
                setCommonInfo(((CommonInfo) savedInstanceState.getParcelable("commonInfo")));
            }
        }
    }

    /**
     * Caches the application object and a calendar, wires the account-settings and birth-date
     * taps, then sets up the skills and languages headings before populateForm fills the fields.
     * getCommonInfo must already return a CV, since its skill tags are read here.
     */
    private void setUpView() {
        // This requires the Application to be a CyviVanApp.
        app = ((CyviVanApp) getActivity().getApplication());
        calendar = Calendar.getInstance();

        tvEditAccountSettings.setText(getString(R.string.cv_edit_from_account_settings_text));

        skillListManager = new SkillListManager(getContext(), getCommonInfo().getSkillTags());

        wrapInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email and phone are not edited here, so tapping the info block offers to go to
                // account settings. Confirming starts AccountSettingsActivity and finishes the
                // current activity; closing only dismisses the dialog.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.account_accounts_administration_title))
                        .setMessage(getString(R.string.cv_modal_going_to_account_settings))
                        .setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent openAccountSettingsIntent = new Intent(getActivity(),
                                        AccountSettingsActivity.class);
                                startActivity(openAccountSettingsIntent);
                                getActivity().finish();
                            }
                        });
                alertDialog.create().show();
            }
        });

        etBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar(etBirthDate);
            }
        });

        // Order matters only in that the skill and language headings are built before populateForm
        // sets the form fields.
        setUpSkills();
        setUpLanguages();
        populateForm();
    }

    /**
     * Copies CommonInfo and account info into the widgets and attaches the photo and location
     * handlers. It calls onRestoreInstanceState with the stored bundle first, so a saved
     * CommonInfo replaces the current one before any field is read.
     */
    private void populateForm() {
        AccountInfo accountInfo = app.getAccountInfo();

        onRestoreInstanceState(savedInstanceState);

        String photoUrl = getCommonInfo().getPhoto();
        // With no stored photo, the default icon is chosen by gender: id "1" gets the man icon,
        // any other id the woman icon.
        if (TextUtils.isEmpty(photoUrl)) {
            if (getCommonInfo().getGender().getId().equals("1")) {
                imgCvPhoto.setImageResource(R.drawable.icon_nopic_man);
            } else {
                imgCvPhoto.setImageResource(R.drawable.icon_nopic_woman);
            }
        } else {
            // After recreation, an image already picked in this instance is shown in place of the
            // stored URL.
            if (savedInstanceState != null && selectedImageUri != null) {
                photoUrl = selectedImageUri.toString();
            }
            Glide.with(getActivity()).load(photoUrl).into(imgCvPhoto);

        }
        imgCvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage read permission is needed before the chooser opens. When it is missing,
                // the chooser opens from onRequestPermissionsResult only once the permission is
                // granted.
                if (!isStoragePermissionGranted()) {
                    // The permission is requested through this fragment. The same request code 13
                    // is checked in onRequestPermissionsResult.
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            13);
                } else {
                    openImageIntent();
                }
            }
        });

        // Email and phone views are made visible only when the account holds a non-empty value;
        // otherwise they keep the visibility set in the layout.
        if (!TextUtils.isEmpty(accountInfo.getEmail())) {
            tvEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(accountInfo.getEmail());
        }

        if (!TextUtils.isEmpty(accountInfo.getUserPhone())) {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(accountInfo.getUserPhone());
        }

        adapterGender = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                app.getStaticData().getGenders());
        spinnerGender.setAdapter(adapterGender);

        // Selects the entry whose id matches the CV's gender. With no match the spinner stays on
        // its first entry; if ids repeat, the last match wins.
        for (int i = 0; i < app.getStaticData().getGenders().size(); i++) {
            if (getCommonInfo().getGender().getId().equals(app.getStaticData().getGenders().get(i).getId())) {
                spinnerGender.setSelection(i);
            }
        }

        switchRelocation.setText(getString(R.string.cv_relocation_short));
        switchDrivingLicense.setText(getString(R.string.cv_driving));
        switchBusinessTrips.setText(getString(R.string.cv_available_trips));
        switchPartTime.setText(getString(R.string.cv_offer_part_project));

        tilFirstName.setHint(getString(R.string.account_firstname));
        tilLastName.setHint(getString(R.string.account_lastname));
        tilBirthData.setHint(getString(R.string.msg_error_birthday_requested));
        tilLocation.setHint(getString(R.string.msg_enter_location));

        // Keeps the status label in step with the switch. The label is also set once by hand
        // below, because setChecked fires this listener only when the checked state actually
        // changes.
        switchCvStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                String s = isChecked ? getString(R.string.cv_action_public)
                        : getString(R.string.cv_action_hidden);
                switchCvStatus.setText(getString(R.string.msg_status_cv_text) + " - " + s);
            }
        });

        String status = switchCvStatus.isChecked() ? getString(R.string.cv_action_public)
                : getString(R.string.cv_action_hidden);
        switchCvStatus.setText(getString(R.string.msg_status_cv_text) + " - " + status);

        // isCvHidden 0 means the CV is public, so the switch is on for 0 and off for any other
        // value; the other switches are on only for exactly 1.
        switchCvStatus.setChecked(getCommonInfo().getIsCvHidden() == 0);
        etFirstName.setText(getCommonInfo().getFirstName());
        etLastName.setText(getCommonInfo().getLastName());
        etBirthDate.setText(getCommonInfo().getBirthday());
        etLocation.setText(getCommonInfo().getLocation().getName());
        switchPartTime.setChecked(getCommonInfo().getInterestedPartProject() == 1);
        switchBusinessTrips.setChecked(getCommonInfo().getBusinessTrips() == 1);
        switchRelocation.setChecked(getCommonInfo().getWorkAbroad() == 1);
        switchDrivingLicense.setChecked(getCommonInfo().getDrivingLicense() == 1);

        // The location is picked in SetLocationActivity, seeded with the current one; the result
        // returns to onActivityResult under code 601.
        etLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openLocationIntent = new Intent(getActivity(), SetLocationActivity.class);
                openLocationIntent.putExtra("location", getCommonInfo().getLocation());
                startActivityForResult(openLocationIntent, 601);
            }
        });

    }

    /**
     * Code 13 matches the request made by the photo click handler. The permission is checked again
     * rather than read from grantResults, and a denial does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 13) {
            if (isStoragePermissionGranted()) {
                openImageIntent();
            }
        }
    }

    /**
     * True only when READ_EXTERNAL_STORAGE is granted to the fragment's context.
     */
    protected boolean isStoragePermissionGranted() {
        return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds a chooser over apps that return an image through ACTION_GET_CONTENT. When the device
     * has a camera and external storage is mounted, it adds one capture intent per camera
     * activity, each told to write to a fresh file. The result returns to onActivityResult under
     * code 666.
     */
    protected void openImageIntent() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.msg_select_picture_source));

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File storageDir = getActivity().getExternalFilesDir(null);
                try {
                    // createTempFile puts a unique part between the "profile" prefix and the
                    // ".jpg" suffix, so each call gets a new file in the app's external files
                    // directory.
                    File sdImageMainDirectory = File.createTempFile("profile", ".jpg", storageDir);
                    outputFileUri = Uri.fromFile(sdImageMainDirectory);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                zLog.d(TAG, "media not mounted");
            }

            zLog.d(TAG, "outputFileUri: " + outputFileUri);
            // Camera entries are added only when an output URI exists; otherwise the chooser
            // offers gallery sources alone.
            if (outputFileUri != null) {
                List<Intent> cameraIntents = new ArrayList<>();
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                List<ResolveInfo> listCam = getActivity().getPackageManager().queryIntentActivities(captureIntent, 0);
                // Each camera activity gets its own explicit intent so the chooser lists it
                // separately; all of them share the same output URI.
                for (ResolveInfo res : listCam) {
                    String packageName = res.activityInfo.packageName;
                    Intent cameraIntent = new Intent(captureIntent);
                    cameraIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    cameraIntent.setPackage(packageName);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    cameraIntents.add(cameraIntent);
                }
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents
                        .size()]));
                // The output URI is also kept in AppStorage under the key "camera".
                AppStorage.getInstance(getActivity()).set("camera", outputFileUri.toString());
            }
        }

        startActivityForResult(chooserIntent, 666);
    }

    /**
     * Uploads the file and shows the progress overlay from start to finish of the call. On success
     * the CV photo is set to the account's photo URL, not to the local file, and the image view
     * loads that URL. On failure, or when the file cannot be opened, an error dialog shows the
     * message.
     */
    protected void uploadPic(File f) {
        Log.d(TAG, "uploading picture, filePath: " + f.getPath());
        try {
            app.getApiClient().uploadPhoto(f, new CyviVanApiResponseHandler<Void>(getActivity(), Void.class) {
                public void onStart() {
                    ProgressOverlay.getInstance(getActivity()).show();
                }

                public void onFinish() {
                    ProgressOverlay.getInstance(getActivity()).hide();
                }

                public void onFailure(ApiResponseInterface<Void> response) {
                    DialogUtils.buildErrorDialog(getActivity(), response.getMessage()).show();
                }

                public void onSuccess(ApiResponseInterface<Void> response) {
                    getCommonInfo().setPhoto(app.getAccountInfo().getUserPhoto());
                    Glide.with(getActivity()).load(app.getAccountInfo().getUserPhoto()).into(imgCvPhoto);
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            DialogUtils.buildErrorDialog(getActivity(), e.getMessage()).show();
        }
    }

    /**
     * Opens a date picker at the stored birthday, or at the calendar's current value when none is
     * stored. A picked date updates both the text field and CommonInfo in DateUtil's format. For
     * example year 1990, monthOfYear 4 and day 12 set the calendar to 12 May 1990, because
     * DatePicker counts months from zero like Calendar.
     */
    private void showCalendar(final TextInputEditText etBirthDate) {
        if (!getCommonInfo().getBirthday().isEmpty()) {
            calendar.setTime(DateUtil.convertStringToDate(getCommonInfo().getBirthday()));
        }

        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(year, monthOfYear, dayOfMonth);
                etBirthDate.setText(DateUtil.convertDateToString(calendar.getTime()));

                getCommonInfo().setBirthday(DateUtil.convertDateToString(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Acts only on RESULT_OK, so a cancelled location or image pick leaves everything unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == android.app.Activity.RESULT_OK) {
            boolean isCamera;
            switch (requestCode) {
                // The new location is applied locally at once. It is sent to the server only when
                // the returned countryCode abbreviation matches an entry in the static prefix
                // list, using that entry's id.
                case 601:
                    Location location = data.getParcelableExtra("location");
                    getCommonInfo().setLocation(location);
                    etLocation.setText(location.getName());

                    ArrayList<CountryCode> prefixes = app.getStaticData().getPrefixes();
                    for (int i = 0; i < prefixes.size(); i++) {
                        CountryCode countryCode = prefixes.get(i);
                        if (countryCode.getAbrev().equals(data.getStringExtra("countryCode"))) {
                            changeLocation(countryCode.getId(), location);
                        }
                    }
                    break;
                case 666:
                    // A null intent counts as a camera result, since capture apps given
                    // EXTRA_OUTPUT may return no data. An intent counts as camera when its action
                    // is ACTION_IMAGE_CAPTURE or it carries no data URI.
                    if (data == null) {
                        isCamera = true;
                    } else {
                        String action = data.getAction();
                        isCamera = (action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE))
                                || data.getData() == null;
                    }

                    // Camera results use the file URI chosen in openImageIntent; gallery results
                    // use the returned content URI.
                    selectedImageUri = isCamera ? outputFileUri : data.getData();

                    // This is the fallback when neither path produced a URI: the "data" extra is
                    // tried first, then "output". Each is used only when it holds a Uri.
                    if (selectedImageUri == null && data != null) {
                        if (data.getExtras() != null) {
                            if (data.getExtras().get("data") instanceof Uri) {
                                selectedImageUri = (Uri) data.getExtras().get("data");
                            } else if (data.getExtras().get("output") instanceof Uri) {
                                selectedImageUri = (Uri) data.getExtras().get("output");
                            }
                        }
                    }

                    // Shows the profile_pic drawable during the upload. RealPathUtil turns the URI
                    // into a file path for uploadPic.
                    if (selectedImageUri != null) {
                        Glide.with(getActivity()).load(R.drawable.profile_pic).into(imgCvPhoto);
                        File file = new File(RealPathUtil.getPath(getActivity(), selectedImageUri));
                        uploadPic(file);
                    }
                    break;
            }

        }

    }

    /**
     * Sends the country id and location to the server. When the response carries a location, it
     * replaces the local one, so the server's version wins.
     */
    protected void changeLocation(String countryId, Location location) {
        app.getApiClient().updateAccountLocation(countryId, location, new CyviVanApiResponseHandler<LocationResponse>(
                getActivity(), LocationResponse.class) {
            public void onSuccess(ApiResponseInterface<LocationResponse> response) {
                if (response.getData().getLocation() != null) {
                    getCommonInfo().setLocation(response.getData().getLocation());
                }
            }
        });
    }

    /**
     * Shows the skill count in the heading and opens a dialog for adding skills on tap. Confirming
     * with Ok calls saveSkills, which sends the skill tags held by CommonInfo.
     */
    private void setUpSkills() {
        // With three skills, the heading reads the skills label followed by an emphasised "(3)".
        // Locale.ENGLISH keeps the digits in ASCII whatever the device locale is.
        tvSkills.setText(Html.fromHtml(String.format(Locale.ENGLISH, "%s <em>(%d)</em>",
                getString(R.string.cv_job_positions_skills), getCommonInfo().getSkillTags().size())));
        tvSkills.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(
                        getString(R.string.msg_type_new_skills))
                        .setView(R.layout.dialog_skills)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                saveSkills();
                            }
                        })
                        .create();
                dialog.show();

                // These lookups work only after dialog.show(), once the AlertDialog has inflated
                // dialog_skills.
                final RecyclerView rvSelectedSkills = (RecyclerView) dialog.findViewById(R.id.rv_selected_skills);
                final AutoCompleteTextView searchTagsInput = (AutoCompleteTextView) dialog
                        .findViewById(R.id.tagSearch);

                linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvSelectedSkills.setLayoutManager(linearLayoutManager);

                // A new manager over CommonInfo's skill tags is built each time the dialog opens.
                skillListManager = new SkillListManager(getContext(), getCommonInfo().getSkillTags());
                skillListManager.populateRecyclerView(rvSelectedSkills);

                dialog.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A typed skill is added only when it is non-empty, shorter than 30
                        // characters and the list has fewer than 7 items. With 6 skills, a
                        // 12-character entry is added and the field cleared; with 7 skills, the
                        // maximum toast shows; a 30-character entry with fewer skills gets the
                        // length toast. An empty field does nothing.
                        if (searchTagsInput.getText().length() > 0 && skillListManager.getItemCount() < 7
                                && searchTagsInput.getText().length() < 30) {
                            // Typed skills get tag id 0.
                            skillListManager.addItem(new Tag(0, searchTagsInput.getText().toString()));
                            searchTagsInput.setText("");
                        } else if (searchTagsInput.getText().length() > 0 && skillListManager.getItemCount() >= 7) {
                            Toast.makeText(getContext(), getString(R.string.msg_error_skills_max), Toast.LENGTH_SHORT).show();
                        } else if (searchTagsInput.getText().length() >= 30) {
                            Toast.makeText(getContext(), getString(R.string.msg_error_skill_length), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                searchTagsInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Picking a suggestion applies the same 7-item and 30-character limits,
                        // checked on the suggestion at that position. The tag is made from the
                        // field's text, which AutoCompleteTextView has already replaced with the
                        // suggestion.
                        if (skillListManager.getItemCount() < 7 && adapter.getItem(position).length() < 30) {
                            skillListManager.addItem(new Tag(0, searchTagsInput.getText().toString()));
                            searchTagsInput.setText("");
                        } else if (searchTagsInput.getText().length() > 0 && skillListManager.getItemCount() >= 7) {
                            Toast.makeText(getContext(), getString(R.string.msg_error_skills_max), Toast.LENGTH_SHORT).show();
                        } else if (adapter.getItem(position).length() >= 30) {
                            Toast.makeText(getContext(), getString(R.string.msg_error_skill_length), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Suggestions are requested from the first typed character, and every text change
                // sends a new request.
                searchTagsInput.setThreshold(1);
                searchTagsInput.setDropDownVerticalOffset(8);

                adapter = new TextSuggestionsAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item);
                searchTagsInput.setAdapter(adapter);
                searchTagsInput.addTextChangedListener(new TextWatcher() {
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void afterTextChanged(Editable s) {
                        loadSkillsSuggestions(searchTagsInput.getText().toString());
                    }
                });
            }
        });
    }

    /**
     * Queries the static tag autocomplete for non-empty text and replaces the whole suggestion
     * list with the response. Empty text sends no request and keeps the old list.
     */
    private void loadSkillsSuggestions(String query) {
        if (!TextUtils.isEmpty(query)) {
            app.getApiClient().autocompleteStaticTags(query, new ArrayApiResponseHandler<String>(
                    getContext(), String.class) {
                public void onSuccess(ArrayApiResponse<String> response) {
                    adapter.clear();
                    adapter.addAll(response);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Copies the CV's languages into tmpLangList, shows their count in the heading and, on tap,
     * opens a dialog for adding languages with a level. Ok calls saveLanguages, which sends the
     * list held by languageListManager.
     */
    private void setUpLanguages() {
        tmpLangList.clear();
        tmpLangList.addAll(getCommonInfo().getForeignLanguages());
        tvLanguages.setText(Html.fromHtml(String.format(Locale.ENGLISH, "%s <em>(%d)</em>",
                getString(R.string.cv_foreign_language), getCommonInfo().getForeignLanguages().size())));
        tvLanguages.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.cv_foreign_language))
                        .setView(R.layout.dialog_languages)
                        .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                saveLanguages();
                            }
                        })
                        .create();
                dialog.show();

                // The language dropdown lists only languages not already in tmpLangList, as
                // filtered by buildLanguageList; the level dropdown lists every static level.
                final ArrayAdapter<StaticObject> languageDropdownAdapter =
                        new ArrayAdapter(
                                getActivity(), android.R.layout.simple_spinner_dropdown_item, buildLanguageList());
                final Spinner spinLanguage = (Spinner) dialog.findViewById(R.id.spin_languages);
                spinLanguage.setAdapter(languageDropdownAdapter);

                final ArrayAdapter<StaticObject> levelAdapter =
                        new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                                app.getStaticData().getLanguageLevels());
                final Spinner spinLevel = (Spinner) dialog.findViewById(R.id.spin_levels);
                spinLevel.setAdapter(levelAdapter);

                RecyclerView rvSelectedLanguages = (RecyclerView) dialog.findViewById(R.id.rv_selected_languages);
                linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvSelectedLanguages.setLayoutManager(linearLayoutManager);

                // A new manager over tmpLangList is made each time the dialog opens.
                languageListManager = new LanguageListManager(getContext(), tmpLangList);
                languageListManager.populateRecyclerView(rvSelectedLanguages);

                dialog.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Builds the entry from the selected language's short name, name and flag
                        // link and from the selected level's id and name.
                        languageListManager
                                .addItem(new ForeignLanguages(languageDropdownAdapter
                                        .getItem(spinLanguage.getSelectedItemPosition()).getShortName(),
                                        languageDropdownAdapter.getItem(spinLanguage.getSelectedItemPosition()).getName(),
                                        languageDropdownAdapter.getItem(spinLanguage.getSelectedItemPosition())
                                                .getFlagLink(), new Level(levelAdapter.getItem(spinLevel
                                        .getSelectedItemPosition()).getId(),
                                        levelAdapter.getItem(spinLevel.getSelectedItemPosition()).getName())));

                        // Resets both spinners to their first entry and rebuilds the language
                        // options by filtering again against tmpLangList.
                        spinLanguage.setSelection(0);
                        spinLevel.setSelection(0);

                        languageDropdownAdapter.clear();
                        languageDropdownAdapter.addAll(buildLanguageList());
                        languageDropdownAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Sends CommonInfo's skill tags. On success the heading count is refreshed from that same
     * list; on failure the server message shows in a dialog.
     */
    protected void saveSkills() {
        app.getApiClient().saveSkillTags(getCommonInfo().getSkillTags(),
                new CyviVanApiResponseHandler<ArrayList<Tag>>(getActivity(), Tag.class) {
                    public void onSuccess(ApiResponseInterface<ArrayList<Tag>> response) {
                        super.onSuccess(response);

                        tvSkills.setText(Html.fromHtml(String.format(Locale.ENGLISH, "%s <em>(%d)</em>",
                                getString(R.string.cv_job_positions_skills), getCommonInfo().getSkillTags().size())));
                    }

                    public void onFailure(ApiResponseInterface<ArrayList<Tag>> response) {
                        DialogUtils.buildErrorDialog(getActivity(), response.getMessage()).show();
                    }
                }
        );
    }

    /**
     * Sends the dialog's language list. On success CommonInfo's languages are replaced by those
     * the server returns, the heading is refreshed, and MyCvEditModeActivity refreshes its adapter
     * and indicator, so the host must be that activity. Needs languageListManager, which exists
     * only after the languages dialog has opened.
     */
    protected void saveLanguages() {
        app.getApiClient().saveLanguages((ArrayList<ForeignLanguages>) languageListManager.getItems(),
                new CyviVanApiResponseHandler<EditCv>(getActivity(), EditCv.class) {
                    public void onSuccess(ApiResponseInterface<EditCv> response) {
                        super.onSuccess(response);
                        getCommonInfo().setForeignLanguages(response.getData().getCommonInfo().getForeignLanguages());
                        tvLanguages.setText(Html.fromHtml(String.format(Locale.ENGLISH, "%s <em>(%d)</em>",
                                getString(R.string.cv_foreign_language), getCommonInfo().getForeignLanguages().size())));

                        ((MyCvEditModeActivity) getActivity()).getAdapter().notifyDataSetChanged();
                        ((MyCvEditModeActivity) getActivity()).setupIndicator();
                    }

                    public void onFailure(ApiResponseInterface<EditCv> response) {
                        DialogUtils.buildErrorDialog(getActivity(), response.getMessage()).show();
                    }
                }
        );
    }

    /**
     * Returns the static languages whose short name is not in tmpLangList, in their static order.
     * With static languages A, B, C and tmpLangList holding B, the result is A, C.
     */
    protected ArrayList<StaticObject> buildLanguageList() {
        ArrayList<StaticObject> languages = new ArrayList();
        for (int i = 0; i < app.getStaticData().getLanguages().size(); i++) {
            if (!contains(app.getStaticData().getLanguages().get(i).getShortName())) {
                languages.add(app.getStaticData().getLanguages().get(i));
            }
        }
        return languages;
    }

    /**
     * Linear search of tmpLangList by exact, case-sensitive short name; returns false for an empty
     * list.
     */
    protected boolean contains(String lang) {
        for (int i = 0; i < tmpLangList.size(); i++) {
            if (tmpLangList.get(i).getShortName().equals(lang)) {
                return true;
            }
        }
        return false;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Home goes back through the activity; the save item validates the form and then saves it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return super.onOptionsItemSelected(item);
            case R.id.action_icon_save:
                ((CyviVanApp) getActivity().getApplication()).publishEvent("myCvSave");
                // The myCvSave event is published before validation, so it fires on every save
                // tap. Checks then stop at the first failure in this order: last name, first name,
                // birthday, mobile, location name. Name errors show on the field and focus it; the
                // rest show a toast. Every path returns true to mark the item as handled.
                tilLastName.setErrorEnabled(false);
                tilFirstName.setErrorEnabled(false);
                if (etLastName.getText().length() == 0) {
                    etLastName.setError(getString(R.string.msg_lastname_requested));
                    etLastName.requestFocus();
                    return true;
                }
                if (etFirstName.getText().length() == 0) {
                    etFirstName.setError(getString(R.string.msg_firstname_requested));
                    etFirstName.requestFocus();
                    return true;
                } else if (getCommonInfo().getBirthday().length() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.msg_error_birthday_requested),
                            Toast.LENGTH_SHORT).show();
                    return true;
                } else if (getCommonInfo().getMobile().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.msg_phone_requested), Toast.LENGTH_SHORT).show();
                    return true;
                } else if (getCommonInfo().getLocation().getName().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.msg_error_location_requested), Toast.LENGTH_SHORT)
                            .show();
                    return true;
                } else {
                    saveCvModifications();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Copies the widgets back into CommonInfo and sends the whole object. Switches map to 1 when
     * on, except the status switch, where on means isCvHidden 0. Names are trimmed; birthday and
     * location are already in CommonInfo from their pickers.
     */
    protected void saveCvModifications() {
        getCommonInfo().setIsCvHidden(switchCvStatus.isChecked() ? 0 : 1);
        getCommonInfo().setGender(new Gender(adapterGender
                .getItem(spinnerGender.getSelectedItemPosition()).getId(),
                adapterGender.getItem(spinnerGender.getSelectedItemPosition()).getName()));
        getCommonInfo().setFirstName(etFirstName.getText().toString().trim());
        getCommonInfo().setLastName(etLastName.getText().toString().trim());
        getCommonInfo().setDrivingLicense(switchDrivingLicense.isChecked() ? 1 : 0);
        getCommonInfo().setInterestedPartProject(switchPartTime.isChecked() ? 1 : 0);
        getCommonInfo().setWorkAbroad(switchRelocation.isChecked() ? 1 : 0);
        getCommonInfo().setBusinessTrips(switchBusinessTrips.isChecked() ? 1 : 0);
        Log.d(TAG, getCommonInfo().getSkillTags().toString());
        app.getApiClient().updateCvCommonInfo(getCommonInfo(), new CyviVanApiResponseHandler<Void>(
                getActivity(), Void.class) {
            public void onFailure(ApiResponseInterface<Void> response) {
                DialogUtils.buildErrorDialog(getActivity(), response.getMessage()).show();
            }

            // The snackbar needs a focused view to anchor to, so it shows only when a view has
            // focus. When the activity was opened with the EDIT_CV_FOR_APPLICATION extra, it
            // closes after a successful save.
            public void onSuccess(ApiResponseInterface<Void> response) {
                if (getActivity().getCurrentFocus() != null) {
                    SnackbarUtils
                            .buildSnackbar(getContext(), getActivity().getCurrentFocus(), response.getMessage())
                            .show();
                }
                if (getActivity().getIntent().hasExtra("EDIT_CV_FOR_APPLICATION")) {
                    getActivity().finish();
                }
            }
        });
    }
}

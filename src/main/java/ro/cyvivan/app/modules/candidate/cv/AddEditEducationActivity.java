/*
 * Lets the user add or edit one CV study entry, which arrives as a Studies parcel under
 * "education" together with a "lang" key that picks the translation the text fields show and
 * update. onCreate fills the form from that object. Tapping the location field opens
 * SetLocationActivity, and onActivityResult writes the chosen location back. The save item
 * validates the form, copies it into the same Studies object and sends that to the API, while
 * remove deletes the entry by id. Either success returns the server's updated study list as the
 * "education" result and finishes the screen.
 */
package ro.cyvivan.app.modules.candidate.cv;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;

import java.util.Calendar;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.models.candidate.Location;
import ro.cyvivan.app.models.candidate.Studies;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.candidate.api.response.model.cv.StudyListResponse;
import ro.cyvivan.app.modules.common.location.SetLocationActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;

public class AddEditEducationActivity extends BaseActivity {

    @BindView(R.id.et_institution)
    EditText institution;
    @BindView(R.id.et_location)
    TextInputEditText location;
    @BindView(R.id.et_details)
    EditText details;
    @BindView(R.id.spin_education_type)
    Spinner educationType;
    @BindView(R.id.spin_education_domain)
    Spinner educationDomain;
    @BindView(R.id.spin_start_date)
    Spinner startDate;
    @BindView(R.id.spin_end_date)
    Spinner endDate;
    /**
     * The Studies object being edited; the form writes into it in place, and saveEducation sends
     * it.
     */
    protected Studies education;
    protected Calendar calendar;
    protected ArrayAdapter<StaticObject> typeAdapter;
    protected ArrayAdapter<StaticObject> domainAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_education);
        // Must be set before populateForm, which takes the current year from it for the date
        // spinners.
        calendar = Calendar.getInstance();
        education = getIntent().getParcelableExtra("education");
        populateForm(education);
    }

    private void populateForm(final Studies education) {
        // An id of "0" marks a study that has not been saved yet, so the title reads add instead
        // of edit.
        if (education.getId().equals("0")) {
            setActivityTitle(getString(R.string.cv_add_study));
        } else {
            setActivityTitle(getString(R.string.cv_edit_study));
        }

        institution.setHint(getString(R.string.cv_institution_name));
        location.setHint(getString(R.string.cv_location));
        details.setHint(getString(R.string.cv_study_description));

        // Only the translation for the "lang" extra is shown and later overwritten; other
        // languages in the map stay untouched.
        institution.setText(education.getInstitutionTranslations().get(getIntent().getStringExtra("lang")));
        location.setText(education.getLocation().getName());

        details.setText(education.getDescriptionTranslations().get(getIntent().getStringExtra("lang")));

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent editLocationIntent = new Intent(AddEditEducationActivity.this, SetLocationActivity.class);
                editLocationIntent.putExtra("location", education.getLocation());
                // Request code 601 is the one onActivityResult checks to take back the chosen
                // location.
                startActivityForResult(editLocationIntent, 601);
            }
        });

        // ArrayAdapter wraps the shared static study type list itself, so the insert below changes
        // that list for later openings too. The name check stops a second placeholder from being
        // added, and getItem(0) needs the list to be non-empty.
        typeAdapter = new ArrayAdapter<StaticObject>(this, android.R.layout.simple_spinner_dropdown_item, getApp().getStaticData().getStudyTypes());
        educationType.setAdapter(typeAdapter);
        if (!typeAdapter.getItem(0).getName().equals(getString(R.string.cv_select_study_level_text))) {
            typeAdapter.insert(new StaticObject("", getString(R.string.cv_select_study_level_text)), 0);
        }
        // The placeholder has an empty id, so a study whose type is "" lands on position 0. If
        // several items match, the last one stays selected; with no match the spinner keeps its
        // default position.
        for (int i = 0; i < typeAdapter.getCount(); i++) {
            if (education.getStudyType().equals(typeAdapter.getItem(i).getId())) {
                educationType.setSelection(i);
            }
        }

        // Same placeholder handling as the type spinner, applied to the shared faculties list.
        domainAdapter = new ArrayAdapter<StaticObject>(this, android.R.layout.simple_spinner_dropdown_item, getApp().getStaticData().getFaculties());
        educationDomain.setAdapter(domainAdapter);
        if (!domainAdapter.getItem(0).getName().equals(getString(R.string.cv_select_faculty_text))) {
            domainAdapter.insert(new StaticObject("", getString(R.string.cv_select_faculty_text)), 0);
        }
        for (int i = 0; i < domainAdapter.getCount(); i++) {
            if (education.getDomain().equals(domainAdapter.getItem(i).getId())) {
                educationDomain.setSelection(i);
            }
        }

        ArrayAdapter<String> startDateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<String> endDateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
        endDateAdapter.add(getString(R.string.cv_progress));
        // Years run from the current one down to 1961, newest first, in both spinners. The end
        // spinner has the in-progress entry in front, so a year at start position i sits at end
        // position i + 1.
        for (int year = 1960, now = calendar.get(Calendar.YEAR); now > year; now--) {
            startDateAdapter.add(String.valueOf(now));
            endDateAdapter.add(String.valueOf(now));
        }
        startDate.setAdapter(startDateAdapter);
        // getPosition returns -1 for a value that is not in the list, such as an empty admission
        // on a new study.
        startDate.setSelection(startDateAdapter.getPosition(education.getAdmission()));
        endDate.setAdapter(endDateAdapter);
        endDate.setSelection(endDateAdapter.getPosition(education.getGraduation()));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from a cancelled picker are ignored, so the previous location stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 601:
                    education.setLocation((Location) data.getParcelableExtra("location"));
                    location.setText(education.getLocation().getName());
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.cv, menu);
        // Both save and remove are shown, also when adding a new study.
        menu.findItem(R.id.action_icon_save).setVisible(true);
        menu.findItem(R.id.action_icon_remove).setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_icon_remove:
                deleteStudy();
                break;
            case R.id.action_icon_save:
                // The checks run in order and only the first failure is shown; position 0 in
                // either spinner is the placeholder, meaning no real choice was made.
                if (educationType.getSelectedItemPosition() == 0) {
                    Toast.makeText(this, getString(R.string.msg_error_study_type_requested), Toast.LENGTH_SHORT).show();
                } else if (educationDomain.getSelectedItemPosition() == 0) {
                    Toast.makeText(this, getString(R.string.msg_error_domain_requested), Toast.LENGTH_SHORT).show();
                } else if (institution.getText().length() == 0) {
                    Toast.makeText(this, getString(R.string.msg_error_institution), Toast.LENGTH_SHORT).show();
                } else if (startDate.getSelectedItemPosition() + 1 < endDate.getSelectedItemPosition()) {
                    Toast.makeText(this, getString(R.string.msg_error_period_wrong), Toast.LENGTH_SHORT).show();
                } else {
                    education.getInstitutionTranslations().put(getIntent().getStringExtra("lang"), institution.getText().toString());
                    education.setAdmission(startDate.getSelectedItem().toString());
                    // Position 0 of the end spinner is the in-progress entry, which is stored as
                    // graduation "9999".
                    education.setGraduation(endDate.getSelectedItemPosition() != 0 ? endDate.getSelectedItem().toString() : "9999");
                    education.setStudyType(typeAdapter.getItem(educationType.getSelectedItemPosition()).getId());
                    education.setDomain(domainAdapter.getItem(educationDomain.getSelectedItemPosition()).getId());
                    education.getDescriptionTranslations().put(getIntent().getStringExtra("lang"), details.getText().toString());
                    saveEducation();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // Handled items return false; only unhandled ones go to the superclass.
        return false;
    }

    private void deleteStudy() {
        // Deletes the study by id under the "study" kind. On success the remaining list from the
        // server goes back to the caller under "education" and the screen closes; on failure an
        // error dialog is shown and the form stays open.
        getApp().getApiClient().deleteCvInfo("study", getIntent().getStringExtra("lang"), education.getId(),
                new CyviVanApiResponseHandler<StudyListResponse>(this, StudyListResponse.class) {
            @Override
            public void onFailure(ApiResponseInterface<StudyListResponse> response) {
                DialogUtils.buildErrorDialog(AddEditEducationActivity.this, response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<StudyListResponse> response) {
                Intent i = new Intent();
                i.putExtra("education", response.getData().getStudies());
                AddEditEducationActivity.this.setResult(RESULT_OK, i);
                AddEditEducationActivity.this.finish();
            }
        });
    }

    private void saveEducation() {
        // Sends the whole edited Studies object. On success the server's updated study list goes
        // back to the caller under "education" and the screen finishes; on failure the server
        // message is shown in a dialog.
        getApp().getApiClient().saveStudy(education, getIntent().getStringExtra("lang"), new CyviVanApiResponseHandler<StudyListResponse>(this, StudyListResponse.class) {
            @Override
            public void onFailure(ApiResponseInterface<StudyListResponse> response) {
                DialogUtils.buildErrorDialog(AddEditEducationActivity.this, response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<StudyListResponse> response) {
                super.onSuccess(response);
                Intent intent = new Intent();
                intent.putExtra("education", response.getData().getStudies());
                AddEditEducationActivity.this.setResult(RESULT_OK, intent);
                AddEditEducationActivity.this.finish();
            }
        });
    }
}

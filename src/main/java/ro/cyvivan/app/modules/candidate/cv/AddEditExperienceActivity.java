/*
 * Lets a candidate add or edit one work experience entry. The entry comes in the "experience"
 * intent extra, and the language comes in the "lang" extra. onCreate reads the entry, and
 * populateForm fills the views, builds the year and month adapters and wires the click listeners.
 * Tapping a date label calls handleDateChange, which opens a year-month dialog and installs a
 * fresh onDateSetListener; the dialog's OK button runs that listener, which writes the choice into
 * experience and relabels through createDate. Location changes go through SetLocationActivity
 * under request code 601. Save validates the form, copies it into experience and calls the API;
 * remove calls the API to delete the entry. On success, both return the server's updated list as
 * the "experience" result extra and finish.
 */
package ro.cyvivan.app.modules.candidate.cv;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.models.candidate.Experiences;
import ro.cyvivan.app.models.candidate.Location;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.candidate.api.response.model.cv.ExperienceListResponse;
import ro.cyvivan.app.modules.common.location.SetLocationActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;

public class AddEditExperienceActivity extends BaseActivity {

    /**
     * These view fields are assigned by AddEditExperienceActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.et_job_title)
    TextInputEditText jobTitle;
    @BindView(R.id.et_employer)
    TextInputEditText employerName;
    @BindView(R.id.experience_rating)
    RatingBar rating;
    @BindView(R.id.et_location)
    TextInputEditText employerLocation;
    @BindView(R.id.et_details)
    TextInputEditText employerDetails;
    @BindView(R.id.spin_experience_domain)
    Spinner spinnerDomainExp;
    @BindView(R.id.tv_start_date)
    TextView startDate;
    @BindView(R.id.tv_end_date)
    TextView endDate;

    /**
     * domainAdapter starts with a "select domain" placeholder at position 0. Save treats that
     * position as "no domain chosen".
     */
    protected ArrayAdapter<StaticObject> domainAdapter;
    /**
     * Holds the years from the current year down to 1961, without an "in progress" entry.
     */
    protected ArrayAdapter<String> startDateAdapter;
    /**
     * Holds the same years as startDateAdapter, preceded by the "in progress" entry. Each year
     * therefore sits one position later here than in startDateAdapter.
     */
    protected ArrayAdapter<String> endDateAdapter;
    /**
     * Holds the month objects. Each id parses to a month number, and createDate reads them by
     * index month - 1, so the list must be in month order.
     */
    protected ArrayAdapter<StaticObject> months;
    /**
     * Replaced on every handleDateChange call, so OK always acts on the spinners and label of the
     * dialog opened last.
     */
    protected OnDateSetListener onDateSetListener;

    /**
     * The entry being edited. It is changed in place by the date dialog, the location result and
     * save, and this same object is sent to the API.
     */
    protected Experiences experience;
    protected Calendar calendar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_experience);

        calendar = Calendar.getInstance();
        // The caller must supply this extra, because populateForm dereferences it at once.
        experience = getIntent().getParcelableExtra("experience");
        populateForm(experience);
    }

    private void populateForm(final Experiences experience) {
        startDateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        endDateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        months = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getApp().getStaticData().getMonths());

        Log.d(TAG, experience.toString());

        // A month of 0 means unset, and createDate would then look up the month at index -1. In
        // that case both labels show the plain From/To text instead.
        if (experience.getFrom().getMonth() == 0 || experience.getTo().getMonth() == 0) {
            startDate.setText(getString(R.string.cv_from));
            endDate.setText(getString(R.string.cv_to));
        } else {
            startDate.setText(createDate(getString(R.string.cv_from)));
            endDate.setText(createDate(getString(R.string.cv_to)));

        }

        // An id of "0" marks a new entry, which selects the add title instead of the edit title.
        if (experience.getId().equals("0")) {
            setActivityTitle(getString(R.string.cv_add_experience));
        } else {
            setActivityTitle(getString(R.string.cv_edit_experience));
        }

        jobTitle.setHint(getString(R.string.cv_occupied_job));
        employerName.setHint(getString(R.string.cv_employer_name));
        employerDetails.setHint(getString(R.string.cv_experience_description));
        employerLocation.setHint(getString(R.string.cv_location));

        // Titles and descriptions are maps keyed by language. Only the text for the "lang" extra
        // is shown here, and save writes back only that key.
        jobTitle.setText(experience.getTitleTranslations().get(getIntent().getStringExtra("lang")));
        employerName.setText(experience.getEmployerName());

        // The rating is stored as a string. An empty value leaves the bar at its default;
        // otherwise it must parse as a float, so "4" becomes 4.0 stars.
        if (!TextUtils.isEmpty(experience.getRating())) {
            rating.setRating(Float.valueOf(experience.getRating()));
        }

        employerLocation.setText(experience.getLocation().getName());
        employerDetails.setText(experience.getDescriptionTranslations().get(getIntent().getStringExtra("lang")));

        // Passes the current location to SetLocationActivity. The picked location comes back in
        // onActivityResult under 601.
        employerLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent editLocationIntent = new Intent(AddEditExperienceActivity.this, SetLocationActivity.class);
                editLocationIntent.putExtra("location", experience.getLocation());
                startActivityForResult(editLocationIntent, 601);
            }
        });


        domainAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getApp().getStaticData().getCvDomains());
        spinnerDomainExp.setAdapter(domainAdapter);
        // Adds the placeholder only when the list does not already start with it, so position 0 is
        // always the placeholder and appears only once.
        if (!domainAdapter.getItem(0).getName().equals(getString(R.string.cv_select_domain_text))) {
            domainAdapter.insert(new StaticObject("", getString(R.string.cv_select_domain_text)), 0);
        }

        // Selects the domain whose id equals the stored one. There is no break, so the last match
        // wins. A stored domain of "" matches the placeholder's empty id and selects position 0.
        for (int i = 0; i < domainAdapter.getCount(); i++) {
            if (experience.getDomain().equals(domainAdapter.getItem(i).getId())) {
                spinnerDomainExp.setSelection(i);
            }
        }

        // Adds "in progress" first so it sits at index 0 of the end-year list. handleDateChange
        // and onDateSet both treat index 0 there as the open-ended case.
        endDateAdapter.add(getString(R.string.cv_progress));

        // Counts down from the current year and stops after 1961, so the newest year comes first
        // in both lists.
        for (int i = calendar.get(Calendar.YEAR); i > 1960; i--) {
            startDateAdapter.add(String.valueOf(i));
            endDateAdapter.add(String.valueOf(i));
        }

        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDateChange(startDate, getString(R.string.cv_from));
            }
        });

        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDateChange(endDate, getString(R.string.cv_to));
            }
        });
    }

    /**
     * Opens a year-month dialog for one end of the period. The date argument is both the dialog
     * title and the selector: it equals the cv_from string for the start date, and anything else
     * means the end date.
     */
    protected void handleDateChange(final TextView textView, final String date) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(date)
                .setView(R.layout.dialog_year_month)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDateSetListener.onDateSet();
                        dialog.dismiss();
                    }
                })
                .create();

        dialog.show();
        // The spinners are looked up only after show(), once the dialog's content view exists.
        final Spinner year = ButterKnife.findById(dialog, R.id.spin_year);
        final Spinner month = ButterKnife.findById(dialog, R.id.spin_month);

        month.setAdapter(months);

        if (date.equals(getString(R.string.cv_from))) {
            year.setAdapter(startDateAdapter);
            // Preselects the stored year by matching its string against the year entries.
            year.setSelection(startDateAdapter.getPosition(experience.getFrom().getYear()));
        } else {
            year.setAdapter(endDateAdapter);
            year.setSelection(endDateAdapter.getPosition(experience.getTo().getYear()));
        }

        year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On the end-year spinner, position 0 is "in progress", so the month spinner is
                // disabled. On the start spinner, position 0 is a real year, so the month stays
                // enabled.
                if (position == 0 && date.equals(getString(R.string.cv_to))) {
                    month.setEnabled(false);
                } else {
                    month.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Preselects the month whose id, parsed as an int, equals the stored month number of the
        // chosen end of the period.
        for (int i = 0; i < month.getCount(); i++) {
            if (date.equals(getString(R.string.cv_from))) {
                if (experience.getFrom().getMonth() == Integer.parseInt(months.getItem(i).getId())) {
                    month.setSelection(i);
                }
            } else {
                if (experience.getTo().getMonth() == Integer.parseInt(months.getItem(i).getId())) {
                    month.setSelection(i);
                }
            }
        }

        // Captures this call's spinners, label and target view. The OK button in this dialog
        // invokes it.
        onDateSetListener = new OnDateSetListener() {
            @Override
            public void onDateSet() {
                if (date.equals(getString(R.string.cv_from))) {
                    experience.getFrom().setYear(startDateAdapter.getItem(year.getSelectedItemPosition()));
                    experience.getFrom().setMonth(Integer.parseInt(months.getItem(month.getSelectedItemPosition()).getId()));
                } else {
                    // Position 0 on the end spinner stores the sentinel year "9999", which
                    // createDate shows as "in progress". The month is still read from the disabled
                    // spinner.
                    experience.getTo().setYear(year.getSelectedItemPosition() != 0 ? endDateAdapter.getItem(year.getSelectedItemPosition()) : "9999");
                    experience.getTo().setMonth(Integer.parseInt(months.getItem(month.getSelectedItemPosition()).getId()));
                }
                textView.setText(createDate(date));
            }
        };
    }

    /**
     * Builds a label of the form "year, month" from experience, where month N shows the Nth entry
     * of months. For example, from year "2015" with month 3 gives "2015, " followed by the third
     * month entry. An end year of "9999" gives the "in progress" text instead.
     */
    protected String createDate(String date) {
        String createdDate;
        if (date.equals(getString(R.string.cv_from))) {
            createdDate = experience.getFrom().getYear() + ", " + String.valueOf(months.getItem(experience.getFrom().getMonth() - 1));
        } else {
            if (experience.getTo().getYear().equals("9999")) {
                createdDate = getString(R.string.cv_progress);
            } else {
                createdDate = experience.getTo().getYear() + ", " + String.valueOf(months.getItem(experience.getTo().getMonth() - 1));
            }
        }
        Log.d("createDate", date + ": " + createdDate);
        return createdDate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are applied. Code 601 replaces the location and refreshes the
        // field, then drops into the default case, which just breaks.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 601:
                    experience.setLocation((Location) data.getParcelableExtra("location"));
                    Log.d("LOCATION CHANGED", experience.getLocation().toString());
                    employerLocation.setText(experience.getLocation().getName());
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.cv, menu);
        menu.findItem(R.id.action_icon_save).setVisible(true);
        menu.findItem(R.id.action_icon_remove).setVisible(true);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_icon_save:
                // Checks run in order, and only the first failure shows a toast. The order is job
                // title, a domain other than the placeholder, employer name, a nonzero rating, a
                // non-empty location name (checked only when a location is set), then the period.
                if (jobTitle.getText().length() == 0) {
                    Toast.makeText(this, getString(R.string.msg_error_occupied_job), Toast.LENGTH_SHORT).show();
                } else if (spinnerDomainExp.getSelectedItemPosition() == 0) {
                    Toast.makeText(this, getString(R.string.msg_error_domain_requested), Toast.LENGTH_SHORT).show();
                } else if (employerName.getText().length() == 0) {
                    Toast.makeText(this, getString(R.string.msg_company_name_requested), Toast.LENGTH_SHORT).show();
                } else if (rating.getRating() == 0) {
                    Toast.makeText(this, getString(R.string.msg_rating_requested), Toast.LENGTH_SHORT).show();
                } else if (experience.getLocation() != null && experience.getLocation().getName().isEmpty()) {
                    Toast.makeText(this, getString(R.string.msg_error_location_requested), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(experience.getTo().getYear()) ||
                        TextUtils.isEmpty(experience.getFrom().getYear()) ||
                        !(TextUtils.isEmpty(experience.getTo().getYear()) || TextUtils.isEmpty(experience.getFrom().getYear()) ||
                                (Integer.parseInt(experience.getTo().getYear()) >= Integer.parseInt(experience.getFrom().getYear()))) ||
                        !(TextUtils.isEmpty(experience.getTo().getYear()) || TextUtils.isEmpty(experience.getFrom().getYear()) ||
                                (!experience.getTo().getYear().equals(experience.getFrom().getYear()) ||
                                        (experience.getFrom().getMonth() <= experience.getTo().getMonth())))) {
                    // Reached when either year is empty, when the end year is numerically below
                    // the start year, or when the years are equal as strings and the start month
                    // is after the end month. For example, 2018/5 to 2018/3 fails, while any start
                    // before "9999" passes.
                    Toast.makeText(this, getString(R.string.msg_error_period_wrong), Toast.LENGTH_SHORT).show();
                } else {
                    // Copies the form into experience just before sending. Title and description
                    // go under the current language. A rating of 3.5 is rounded to "4". The domain
                    // is the id of the selected adapter item.
                    experience.getTitleTranslations().put(getIntent().getStringExtra("lang"), jobTitle.getText().toString());
                    experience.setEmployerName(employerName.getText().toString());
                    experience.setRating(String.valueOf(Math.round(rating.getRating())));
                    experience.setDomain(domainAdapter.getItem(spinnerDomainExp.getSelectedItemPosition()).getId());
                    experience.getDescriptionTranslations().put(getIntent().getStringExtra("lang"), employerDetails.getText().toString());
                    saveExperience();
                }
                // Both save and remove return false, whether or not validation passed.
                result = false;
                break;
            case R.id.action_icon_remove:
                deleteExperience();
                result = false;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Sends the whole experience, with its language and domain, to the API. On failure an error
     * dialog appears and the screen stays open. On success the returned experiences go back under
     * "experience" with RESULT_OK, and the activity finishes.
     */
    protected void saveExperience() {
        getApp().getApiClient().saveExperience(experience, getIntent().getStringExtra("lang"), experience.getDomain(), new CyviVanApiResponseHandler<ExperienceListResponse>(this, ExperienceListResponse.class) {
            @Override
            public void onFailure(ApiResponseInterface<ExperienceListResponse> response) {
                DialogUtils.buildErrorDialog(AddEditExperienceActivity.this, response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<ExperienceListResponse> response) {
                Intent intent = new Intent();
                intent.putExtra("experience", response.getData().getExperiences());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Deletes by id under the "experience" type. Results are handled the same way as in
     * saveExperience: an error dialog on failure, or the returned list as the OK result followed
     * by finish.
     */
    protected void deleteExperience() {
        getApp().getApiClient().deleteCvInfo("experience", getIntent().getStringExtra("lang"), experience.getId(), new CyviVanApiResponseHandler<ExperienceListResponse>(this, ExperienceListResponse.class) {
            @Override
            public void onFailure(ApiResponseInterface<ExperienceListResponse> response) {
                DialogUtils.buildErrorDialog(AddEditExperienceActivity.this, response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<ExperienceListResponse> response) {
                Intent i = new Intent();
                i.putExtra("experience", response.getData().getExperiences());
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }
}

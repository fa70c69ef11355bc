/*
 * Lets the user pick up to three spoken languages for a job, plus two switches: must know all, and
 * advanced only. The job's language settings arrive as a parcelable extra. One checkbox per
 * language in the app's static data is inflated into the layout, checked when that language is
 * already in the list, and tagged with its Tag. On back, the checked tags and switch states are
 * written into the same object and returned with RESULT_OK, unless more than three boxes are
 * checked.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.app.models.company.Job;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;

public class AddJobLanguagesActivity extends BaseActivity {

    private static final String TAG = AddJobLanguagesActivity.class.getSimpleName();
    /**
     * Upper bound on checked languages; with four checked, back shows an error and the screen
     * stays open.
     */
    private static final int MAX_LANGUAGES = 3;

    private Job.Languages jobLanguages;

    @BindView(R.id.add_job_languages_layout) LinearLayout layout;
    @BindView(R.id.has_to_know_all) SwitchCompat hasToKnowAll;
    @BindView(R.id.only_advanced) SwitchCompat onlyAdvanced;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_job_languages);
        setActivityTitle(getString(R.string.jobs_spoken_languages));

        jobLanguages = getIntent().getParcelableExtra("EXTRA_EDIT_JOB_LANGUAGES");
        if (jobLanguages == null) {
            Log.d(TAG, "jobLanguages from intent is null");
            finish();
            return;
        }

        for (StaticObject langObj : getApp().getStaticData().getLanguages()) {
            Tag language = new Tag(Integer.valueOf(langObj.getId()), langObj.getName());
            CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.list_item_checkbox, layout, false);
            checkBox.setText(language.getName());
            // Preselection relies on the list's indexOf, so a language matches by Tag equality.
            if (jobLanguages.getList().indexOf(language) != -1) {
                checkBox.setChecked(true);
            }

            // The tag stored on the checkbox is what onBackPressed reads back to rebuild the list.
            checkBox.setTag(language);
            layout.addView(checkBox);
        }

        hasToKnowAll.setText(getString(R.string.jobs_has_to_know_all));
        hasToKnowAll.setChecked(jobLanguages.isHasToKnowAll());

        onlyAdvanced.setText(getString(R.string.jobs_advanced_only));
        onlyAdvanced.setChecked(jobLanguages.isOnlyAdvanced());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        int count = layout.getChildCount();
        // With no children, as when static data lists no languages, the incoming object is
        // returned untouched, switches included.
        if(count > 0) {
            View v;
            ArrayList<Tag> languages = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                v = layout.getChildAt(i);
                // Children that are not checkboxes are skipped.
                if(v instanceof CheckBox) {
                    Tag tag = (Tag) v.getTag();
                    if(((CheckBox) v).isChecked()) {
                        languages.add(tag);
                    }
                }
            }

            if(languages.size() > MAX_LANGUAGES) {
                DialogUtils.buildErrorDialog(this, getString(R.string.jobs_error_too_many_languages)).show();
                // Returning before any result is set leaves jobLanguages unchanged and keeps the
                // screen open, so the user can uncheck some boxes.
                return;
            }

            // The list and both switches are replaced together, and only after the count check
            // passes.
            jobLanguages.setList(languages);
            jobLanguages.setHasToKnowAll(hasToKnowAll.isChecked());
            jobLanguages.setOnlyAdvanced(onlyAdvanced.isChecked());
        }

        Intent i = new Intent();
        i.putExtra("EXTRA_EDIT_JOB_LANGUAGES", jobLanguages);

        if (getParent() == null) {
            setResult(Activity.RESULT_OK, i);
        } else {
            getParent().setResult(Activity.RESULT_OK, i);
        }

        finish();
    }

}

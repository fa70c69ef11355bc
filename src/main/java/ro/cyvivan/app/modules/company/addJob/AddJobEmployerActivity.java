/*
 * Lets the user choose one employer from a list passed in by Intent, and returns that choice.
 * onCreate fills a RadioGroup with one RadioButton per employer, checking the one equal to the
 * preselected employer. Each button carries its Tag object and uses the employer's id as its view
 * id. onBackPressed, which is also reached from the toolbar home button, takes the first checked
 * button's tag as the selection. It then returns that selection with RESULT_OK.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.app.modules.BaseActivity;

public class AddJobEmployerActivity extends BaseActivity {
    private static final String TAG = AddJobEmployerActivity.class.getSimpleName();

    @BindView(R.id.add_job_employer_layout)
    RadioGroup layout;

    /**
     * Starts as the employer passed in, which may be null, and ends as the checked employer if any
     * button is checked.
     */
    private Tag selectedEmployer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_job_employer);
        setActivityTitle(getString(R.string.jobs_employer));

        ArrayList<Tag> employers =
                getIntent().getParcelableArrayListExtra("EXTRA_EDIT_JOB_EMPLOYERS");
        selectedEmployer =
                getIntent().getParcelableExtra("EXTRA_EDIT_JOB_SELECTED_EMPLOYER");

        // A null employer list finishes the activity; the else branch keeps view setup from
        // running in that case.
        if (employers == null) {
            Log.d(TAG, "employers from intent is null");
            finish();
        } else {
            for (Tag employer : employers) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(this)
                        .inflate(R.layout.list_item_radio_button, layout, false);
                radioButton.setText(employer.getName());
                // The check uses Tag.equals, so the preselected employer need not be the same
                // instance as the one in the list.
                if (selectedEmployer != null && selectedEmployer.equals(employer)) {
                    radioButton.setChecked(true);
                }
                radioButton.setTag(employer);
                // RadioGroup keeps its buttons mutually exclusive by view id, so each employer's
                // id is used as that button's id. For example, employers with ids 4 and 9 give
                // buttons with ids 4 and 9.
                radioButton.setId(employer.getId());

                layout.addView(radioButton);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }


    @Override
    public void onBackPressed() {
        int count = layout.getChildCount();

        // Stops at the first checked button. If none is checked, selectedEmployer keeps the value
        // it had from the Intent.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View v = layout.getChildAt(i);
                if (v instanceof RadioButton) {
                    Tag tag =
                            (Tag) ((RadioButton) v).getTag();
                    if (((RadioButton) v).isChecked()) {
                        selectedEmployer = tag;
                        break;
                    }
                }

            }
        }

        Intent i = new Intent();
        // The selection goes back under the same extra key it arrived in, and it may be null when
        // none was given and none was checked.
        i.putExtra("EXTRA_EDIT_JOB_SELECTED_EMPLOYER", selectedEmployer);
        if (getParent() == null) {
            setResult(RESULT_OK, i);
        } else {
            getParent().setResult(RESULT_OK, i);
        }
        finish();
    }
}

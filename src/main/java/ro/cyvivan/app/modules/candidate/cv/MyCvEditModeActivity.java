/*
 * Shows the candidate's CV in edit mode on top of BaseCvDetailActivity, loading it as EditCv. It
 * supplies the editable main fragment and a pager adapter that is created only once. It keeps the
 * CV across state save and restore under "editCv". It checks the first "must have" item to decide
 * whether to send the user to SetLocationActivity. It merges experience and education lists
 * returned by child screens into the CV and then tells every localized data fragment to refresh.
 */
package ro.cyvivan.app.modules.candidate.cv;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.candidate.Experiences;
import ro.cyvivan.app.models.candidate.Location;
import ro.cyvivan.app.models.candidate.Studies;
import ro.cyvivan.app.modules.candidate.cv.adapter.EditableCvLocalizedPagerAdapter;
import ro.cyvivan.app.modules.candidate.cv.fragment.EditableCvLocalizedDataFragment;
import ro.cyvivan.app.modules.candidate.cv.fragment.EditableCvMainFragment;
import ro.cyvivan.app.modules.common.cv.BaseCvDetailActivity;
import ro.cyvivan.app.modules.common.cv.adapter.BaseCvLocalizedPagerAdapter;
import ro.cyvivan.app.modules.common.cv.fragment.BaseCvLocalizedDataFragment;
import ro.cyvivan.app.modules.common.cv.fragment.BaseCvMainFragment;
import ro.cyvivan.app.modules.common.location.SetLocationActivity;

public class MyCvEditModeActivity extends BaseCvDetailActivity<EditCv> {

    private static final String TAG = MyCvEditModeActivity.class.getSimpleName();
    protected BaseCvLocalizedPagerAdapter adapter;
    /**
     * Holds the last bundle seen by onCreate or onRestoreInstanceState.
     */
    protected Bundle savedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Restores the saved CV already during onCreate, ahead of the framework's own later
        // onRestoreInstanceState call.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cv;
    }

    @Override
    protected void loadCvData() {
        loadCvData(EditCv.class);
    }

    /**
     * Returns true when the preference under value holds a "yyyy-MM-dd" date that is today or
     * earlier. Today is built from unpadded Calendar fields, for example "Y-3-5" for 5 March,
     * which still parses under the pattern. Both dates fall at midnight, so equals compares whole
     * days. A missing key or a parse failure returns false.
     */
    protected boolean showReminder(String value) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (getApp().getPreferences().contains(value)) {
                Date date = sdf.parse(getApp().getPreferences().getString(value, ""));
                Date currentDate = sdf.parse(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                if (currentDate.equals(date)) {
                    return true;
                }
                if (currentDate.after(date)) {
                    return true;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean checkMustHaveContent() {
        Log.d(TAG, "CHECKING");
        boolean isDataMissing = false;
        if (getApp().getMustHave().size() > 0 &&
                (!getApp().getPreferences().contains(getApp().getMustHave().get(0)) ||
                        (getApp().getPreferences().contains(getApp().getMustHave().get(0)) &&
                                showReminder(getApp().getMustHave().get(0))))) {
            Log.d(TAG, "HERE");
            switch (getApp().getMustHave().get(0)) {
                case "userPosition":
                    Log.d(TAG, "redirectToCompleteMustData: userPosition");
                    Intent redirectUserToEditLocationIntent = new Intent(MyCvEditModeActivity.this, SetLocationActivity.class);
                    redirectUserToEditLocationIntent.putExtra("reminder", "userPosition");
                    redirectUserToEditLocationIntent.putExtra("location", new Location());
                    isDataMissing = true;
                    startActivityForResult(redirectUserToEditLocationIntent, 601);
                    break;
                default:
                    break;
            }
        }
        return isDataMissing;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The CV is saved only once it has been loaded, so a restore without "editCv" leaves the
        // CV unset.
        if (getCv() != null) {
            outState.putParcelable("editCv", getCv());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        if (savedInstanceState != null && savedInstanceState.containsKey("editCv")) {
            setCv((EditCv) savedInstanceState.getParcelable("editCv"));
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // Sets an OK result with no extras, either on the parent activity when this one is
        // embedded or on itself otherwise, and then closes.
        if (getParent() == null) {
            setResult(RESULT_OK, i);
        } else {
            getParent().setResult(RESULT_OK, i);
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.cv, menu);
        // The save icon appears only on the first pager page. It stays hidden while viewPager is
        // null.
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            menu.findItem(R.id.action_icon_save).setVisible(true);
        } else {
            menu.findItem(R.id.action_icon_save).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_icon_save:
                // Save does nothing here. Returning false lets normal menu processing continue, so
                // other handlers can still receive the item.
                result = false;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected BaseCvLocalizedPagerAdapter createCvAdapter(final Fragment mainFragment) {
        // The adapter is built with the first main fragment passed in. Later calls return the same
        // instance and ignore the new argument.
        if (adapter == null) {
            adapter = new EditableCvLocalizedPagerAdapter(getSupportFragmentManager(), mainFragment);
        }
        return adapter;
    }

    @Override
    protected BaseCvMainFragment getNewMainFragment() {
        return new EditableCvMainFragment();
    }

    @Override
    public BaseCvLocalizedPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 608 and 609 replace the CV's experiences with the "experience" list, and 610 and
        // 611 replace its studies with the "education" list. Other codes change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 608:
                case 609: {
                    final ArrayList<Experiences> experiences = data.getParcelableArrayListExtra("experience");
                    getCv().getDifferentProfileInfo().setExperiences(experiences);
                    break;
                }
                case 610:
                case 611: {
                    final ArrayList<Studies> studies = data.getParcelableArrayListExtra("education");
                    getCv().getDifferentProfileInfo().setStudies(studies);
                    break;
                }
                default:
                    break;
            }
            // Runs for every OK result, whatever the code, so each localized data fragment
            // rebuilds its view from the CV.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseCvLocalizedDataFragment) {
                    ((EditableCvLocalizedDataFragment) fragment).getAdapter().notifyCvChanged();
                }
            }
        }
    }
}

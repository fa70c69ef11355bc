/*
 * Base screen that fetches a CV through the app's API client and shows it in a pager. Page 0 is a
 * main fragment supplied by the subclass, followed by one page per foreign language. onCreate sets
 * the layout and title, then calls the subclass's loadCvData, which can call loadCvData(Class)
 * with the concrete CV type. On success, onCvLoaded stores the CV, builds the main fragment, fills
 * the language indicator from that fragment and attaches a new adapter.
 */
package ro.cyvivan.app.modules.common.cv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.components.ui.view.cv.CvTabIndicator;
import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.cv.adapter.BaseCvLocalizedPagerAdapter;
import ro.cyvivan.app.modules.common.cv.fragment.BaseCvMainFragment;
import ro.cyvivan.app.modules.common.util.DialogUtils;

public abstract class BaseCvDetailActivity<T extends EditCv> extends BaseActivity {

    @BindView(R.id.indicator)
    protected CvTabIndicator indicator;

    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    private BaseCvLocalizedPagerAdapter adapter;
    private BaseCvMainFragment mainFragment;
    private EditCv cv;

    private ArrayList<String> mustHave = new ArrayList<>();

    abstract protected int getLayoutId();

    abstract protected void loadCvData();

    /**
     * Subclasses may override this; nothing in this class reads it.
     */
    public boolean isEditable() {
        return true;
    }

    abstract protected BaseCvMainFragment getNewMainFragment();

    abstract protected BaseCvLocalizedPagerAdapter createCvAdapter(Fragment mainFragment);

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        String activityTitle = getString(R.string.cv_edit_my_cv);
        // Falls back to the generic edit-my-CV string unless account info exists and has a
        // non-empty user name.
        if ( getApp().getAccountInfo() != null && !TextUtils.isEmpty(getApp().getAccountInfo().getUserName()) ) {
            activityTitle = getApp().getAccountInfo().getUserName();
        }

        setActivityTitle(activityTitle);

        loadCvData();
    }

    protected void loadCvData(final Class<? extends EditCv> cvClass ) {
        // The progress overlay is shown in onStart and hidden in onFinish. A failure first runs
        // the base handler's handling and then shows the response message in an error dialog.
        getApp().getApiClient().getCv(new CyviVanApiResponseHandler<T>(this, cvClass) {
            @Override
            public void onStart() {
                ProgressOverlay.getInstance(BaseCvDetailActivity.this).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(BaseCvDetailActivity.this).hide();
            }

            @Override
            public void onFailure(ApiResponseInterface<T> response) {
                super.onFailure(response);
                DialogUtils.buildErrorDialog(BaseCvDetailActivity.this, response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<T> response) {
                onCvLoaded(response.getData());
            }
        });
    }

    protected void onCvLoaded(T cv) {
        Log.d(TAG, cv.toString());
        setCv(cv);
        mainFragment = getNewMainFragment();
        Log.d(TAG, "onCvLoaded: mainFragment: " + mainFragment);
        // Common info must be set before setupIndicator runs, because setupIndicator reads the
        // foreign languages back from the main fragment.
        mainFragment.setCommonInfo(cv.getCommonInfo());

        cv.setDifferentProfileInfo(cv.getDifferentProfileInfo());

        // Setup viewpager
        // -------------------

        indicator.setViewPager(viewPager);
        // The flags are cleared and re-added on each load, so a reload does not stack a second
        // set.
        setupIndicator();

        // A fresh adapter is created on every load and gets the whole CV as its localized data, so
        // the page count comes from the CV's foreign languages plus the main page.
        adapter = createCvAdapter(mainFragment);
        adapter.setLocalizedData(cv);
        adapter.notifyDataSetChanged();

        viewPager.setAdapter(adapter);
    }

    public void setupIndicator() {
        indicator.removeLanguages();
        // Adds one flag per foreign language in the main fragment's common info, in list order.
        for (ForeignLanguages item : mainFragment.getCommonInfo().getForeignLanguages() ) {
            indicator.addLanguage(item.getFlagLink());
        }
    }

    public EditCv getCv() {
        return cv;
    }

    public void setCv(EditCv cv) {
        this.cv = cv;
    }

    public BaseCvLocalizedPagerAdapter getAdapter() {
        return adapter;
    }
}

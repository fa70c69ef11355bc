/*
 * Shows one candidate's CV and lets the company unlock the candidate, mark them for interview or
 * reject them. onCreate reads the candidate and folder from the intent and loads the details from
 * the API. On success, onCvLoaded sets up the bottom actions, the main fragment, the language
 * flags and the pager. Each action sends an operation, stores the returned CV and status, and runs
 * onCvLoaded again, so that method must be safe to repeat. The fields cv, cvExtraData, candidate
 * and operationPerformed carry state between these steps, and onBackPressed turns them into the
 * result returned to the caller.
 */
package ro.cyvivan.app.modules.company.cv;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.components.ui.view.cv.CvTabIndicator;
import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.app.models.company.Candidate;
import ro.cyvivan.app.models.company.CvExtraData;
import ro.cyvivan.app.models.company.api.CandidateDetailResponse;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.company.cv.adapter.CandidateLocalizedPagerAdapter;
import ro.cyvivan.app.modules.company.cv.fragment.CandidateMainFragment;

public class CandidateViewActivity extends BaseActivity {

    // logging tag
    private static final String TAG = CandidateViewActivity.class.getSimpleName();

    // local properties
    protected EditCv cv;
    /**
     * Defaults to 0 when the intent has no folder_id. It is sent with every API call made for this
     * candidate.
     */
    protected int folderId;
    protected Candidate candidate;
    protected CvExtraData cvExtraData;
    /**
     * Starts from the intent's own flag, so a true value passed in is returned by onBackPressed
     * even when no operation runs here.
     */
    protected boolean operationPerformed;
    /**
     * adapter and mainFragment are created on the first onCvLoaded call and reused on every later
     * call.
     */
    protected CandidateLocalizedPagerAdapter adapter;
    protected CandidateMainFragment mainFragment;

    // injected views
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;
    @BindView(R.id.indicator)
    protected CvTabIndicator indicator;
    @BindView(R.id.candidate_actions)
    LinearLayout candidateActions;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.action_remove)
    TextView removeCandidate;
    @BindView(R.id.action_unblock)
    TextView unblockCandidate;
    @BindView(R.id.action_interview)
    TextView interviewCandidate;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cv);

        setActivityTitle(getResources().getString(R.string.cv_details));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar_cvdetail);
        }

        // get EXTRA params and initiate data load
        operationPerformed = getIntent().getBooleanExtra("folder_operation_performed", false);
        folderId = getIntent().getIntExtra("folder_id", 0);
        candidate = getIntent().getParcelableExtra("folder_candidate");

        // Without a candidate extra, nothing is loaded, no event is published and the action
        // buttons never get listeners.
        if (null != candidate) {
            loadCandidateDetail();

            // fire an event
            getApp().publishEvent("cvViewed");
        }
    }

    /**
     * Load candidate details and CV from API
     */
    private void loadCandidateDetail() {
        getApp().getApiClient().loadSingleCandidate(candidate.getId(), folderId, new CyviVanApiResponseHandler<CandidateDetailResponse>(this, CandidateDetailResponse.class) {

            @Override
            public void onStart() {
                // The overlay is shown when the request starts and hidden again in onFinish,
                // whatever the outcome.
                ProgressOverlay.getInstance(CandidateViewActivity.this).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(CandidateViewActivity.this).hide();
            }

            @Override
            public void onFailure(ApiResponseInterface<CandidateDetailResponse> response) {

                // The base handling runs first, then a dialog shows the server's message.
                super.onFailure(response);

                DialogUtils.buildErrorDialog(CandidateViewActivity.this, response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CandidateDetailResponse> response) {

                // update cv object
                cv = response.getData().getCvData();
                // Both cv and cvExtraData are set before onCvLoaded runs, because that method
                // reads each of them.
                cvExtraData = response.getData().getCvExtraData();

                // process cv data
                onCvLoaded();
            }

        });
    }

    /**
     * Initialize view elements
     */
    private void onCvLoaded() {
        // Runs after the first load and after every operation, so visibility, texts, icons and
        // listeners are all set again from the current candidate state.
        candidateActions.setVisibility(View.VISIBLE);

        if (candidate.isUnlocked()) { // candidate unlocked
            // INVISIBLE keeps the button's space in the layout, so the other two actions stay
            // where they are.
            unblockCandidate.setVisibility(View.INVISIBLE);
        } else { // candidate locked
            unblockCandidate.setText(getString(R.string.cv_unlock));
            unblockCandidate.setVisibility(View.VISIBLE);
            unblockCandidate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    displayUnlockDialog();
                }
            });
        }

        interviewCandidate.setText(getString(R.string.cv_interview));

        // status 3: interview
        if (candidate.getStatus() == 3) {
            interviewCandidate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cv_bottom_actions_green_star_full, 0, 0);
        } else {
            interviewCandidate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cv_bottom_actions_green_star_empty, 0, 0);
        }

        interviewCandidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // operation 2: interview
                performCvOperation(2);
            }
        });

        removeCandidate.setText(getString(R.string.cv_reject));

        // status 4: rejected
        if (candidate.getStatus() == 4) {
            removeCandidate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cv_bottom_actions_red_star_full, 0, 0);
        } else {
            removeCandidate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_cv_bottom_actions_red_star_empty, 0, 0);
        }

        removeCandidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // operation 3: remove
                performCvOperation(3);
            }
        });

        // The first call creates the fragment, and later calls refresh the existing one before it
        // receives the new cv. Further down, the language flags are cleared before they are added,
        // so repeated loads do not show the same flag twice.
        if (null == mainFragment) {
            mainFragment = new CandidateMainFragment();
        } else {
            mainFragment.refresh();
        }

        // set reference for CV data
        mainFragment.setCv(cv);

        // remove all languages from tab set
        indicator.removeLanguages();

        // pass reference to view pager
        indicator.setViewPager(viewPager);

        // add languages to tab indicator
        for (final ForeignLanguages item : cv.getCommonInfo().getForeignLanguages()) {
            // A flag is added only when the language's short name appears in the translated list.
            // For example, with CV languages en and fr and a translated list of [en], only the en
            // flag is shown.
            if (cvExtraData.getTranslatedLanguages().indexOf(item.getShortName()) != -1) {
                indicator.addLanguage(item.getFlagLink());
            }
        }

        // prepare pages for the pager adapter
        if (null == adapter) {
            // Built once around mainFragment; later loads only change its data.
            adapter = new CandidateLocalizedPagerAdapter(getSupportFragmentManager(), mainFragment);
        }

        // set data for view pager adapter
        adapter.setData(cv, cvExtraData.getTranslatedLanguages());

        // force adapter update
        adapter.notifyDataSetChanged();
        // Setting the adapter again after the notify makes the pager lay out its pages again from
        // the updated data.
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.folder, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for home and for share, even when share does nothing. Only other items are
        // passed to the base class.
        boolean handled = true;

        switch (item.getItemId()) {

            case android.R.id.home:

                onBackPressed();
                break;

            case R.id.action_icon_share:

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Until the CV has loaded, the share item is consumed without opening a chooser.
                if (null != cv) {
                    intent.putExtra(Intent.EXTRA_TEXT, cv.getCommonInfo().getOnlineCvURL());
                    startActivity(Intent.createChooser(intent, getString(R.string.msg_share)));
                }
                break;
            default:

                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Display dialog for CV unlocking
     */
    private void displayUnlockDialog() {
        // The message puts the CV price in place of {x}, so a price of 5 puts 5 where {x} stood.
        // cvExtraData is already set here, because this dialog can only be opened from the
        // listener added in onCvLoaded.
        DialogUtils.buildCustomDialog(this,
                getString(R.string.msg_unblock_contact_data),
                getString(R.string.msg_unblock_credits_nr).replace("{x}", String.valueOf(cvExtraData.getCvPrice())),
                getString(R.string.cv_unlock),
                null,
                new Runnable() {
                    @Override
                    public void run() {

                        // operation 1: unlock
                        performCvOperation(1);
                    }
                }).show();
    }

    /**
     * Perform a CV operation: UNLOCK (1), INTERVIEW (2), REMOVE (3)
     *
     * @param operationId Operation ID to perform
     */
    private void performCvOperation(final int operationId) {

        getApp().getApiClient().performCvOperation(candidate.getId(), folderId, operationId, new CyviVanApiResponseHandler<CandidateDetailResponse>(this, CandidateDetailResponse.class) {

            @Override
            public void onStart() {

                ProgressOverlay.getInstance(CandidateViewActivity.this).show();
            }

            @Override
            public void onFinish() {

                ProgressOverlay.getInstance(CandidateViewActivity.this).hide();
            }

            @Override
            public void onFailure(ApiResponseInterface<CandidateDetailResponse> response) {

                super.onFailure(response);

                DialogUtils.buildErrorDialog(CandidateViewActivity.this, getString(R.string.msg_cannot_unlock), response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CandidateDetailResponse> response) {

                // Unlock marks the candidate as unlocked locally. The other operations only report
                // a status change and publish their own event.
                if (operationId == 1) { // cv unlock

                    candidate.setUnlocked(true);
                    getApp().publishEvent("cvUnblock");

                    Toast.makeText(CandidateViewActivity.this, getString(R.string.msg_cv_unlocked), Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(CandidateViewActivity.this, getString(R.string.msg_cv_status_updated), Toast.LENGTH_SHORT).show();

                    if (operationId == 3) {
                        getApp().publishEvent("cvRemove");
                    } else if (operationId == 2) {
                        getApp().publishEvent("cvInterview");
                    }
                }

                // Only cv is replaced here. cvExtraData keeps its earlier value, and the new extra
                // data supplies only the status.
                cv = response.getData().getCvData();

                // set update state to TRUE to be processed on onBackPressed()
                operationPerformed = true;

                // update candidate data
                candidate.setStatus(response.getData().getCvExtraData().getStatus());

                // Runs after the status update above, so the star icons reflect the new status.
                onCvLoaded();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();

        // The candidate is put into the result only after a successful operation and once the CV's
        // common info is present; otherwise the intent stays empty.
        if ((operationPerformed) && (null != cv) && (null != cv.getCommonInfo())) {

            // set that candidate status has changed
            intent.putExtra("folder_operation_performed", true);

            // Returns the caller's folder_position unchanged, or -1 when none was sent.
            intent.putExtra("folder_position", getIntent().getIntExtra("folder_position", -1));

            // if CV is unlocked, complete first and last name in candidate
            if (candidate.isUnlocked()) {
                String candidateName = cv.getCommonInfo().getFirstName() + " " + cv.getCommonInfo().getLastName();

                // The longer name wins. A stored "F. L." of 5 characters is replaced by "First
                // Last" of 10, while a stored name of equal or greater length is kept.
                if (candidate.getName().length() < candidateName.length()) {
                    candidate.setName(candidateName);
                }
            }

            // put candidate object into INTENT
            intent.putExtra("folder_candidate", candidate);
        }

        // getParent() is non-null when this activity runs inside a parent activity, and in that
        // case the parent receives the result.
        if (getParent() == null) {
            setResult(RESULT_OK, intent);
        } else {
            getParent().setResult(RESULT_OK, intent);
        }

        // RESULT_OK is set in every case, even when the intent is empty.
        finish();
    }
}

/*
 * Shows the account's main branch and its approved and unapproved branch lists, loaded from the
 * API as soon as the activity is created. loadBranches sends the request with a handler that shows
 * a progress overlay in onStart and hides it in onFinish. On success with data it stores the three
 * results in fields and calls setupUi, which fills the header and, for each non-empty list, shows
 * its label, attaches a BranchesAdapter and sets a fixed list height. On failure an error dialog
 * is shown whose callback finishes the activity.
 */
package ro.cyvivan.app.modules.company.account;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.app.models.common.api.BranchesResponse;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.account.adapter.BranchesAdapter;

public class SecondaryAccountsActivity extends BaseActivity {
    private static final String TAG = SecondaryAccountsActivity.class.getSimpleName();
    /**
     * These three fields stay null until a response with data arrives, and setupUi reads all of
     * them, so setupUi is only called from onSuccess after they are assigned.
     */
    private Tag main;
    private ArrayList<Tag> approved;
    private ArrayList<Tag> unapproved;

    @BindView(R.id.main_account) TextView mainAccount;
    @BindView(R.id.approved_accounts) TextView approvedAccounts;
    @BindView(R.id.approved_accounts_list) ListView approvedAccountsListView;
    @BindView(R.id.unapproved_accounts) TextView unapprovedAccounts;
    @BindView(R.id.unapproved_accounts_list) ListView unapprovedAccountsListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        zLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_accounts);
        setActivityTitle(getString(R.string.account_accounts_administration_title));
        loadBranches();
    }

    /**
     * A list whose size is zero is skipped entirely, so its label and ListView keep whatever
     * visibility and content the layout gives them.
     */
    private void setupUi() {
        mainAccount.setText(main.getName());

        if (approved.size() > 0) {
            approvedAccounts.setText(getString(R.string.account_approved_branch));
            approvedAccounts.setVisibility(View.VISIBLE);

            BranchesAdapter approvedBranchesAdapter = new BranchesAdapter(this);
            if(approved.size() > 0) {
                approvedBranchesAdapter.setItems(approved);
            }
            approvedAccountsListView.setAdapter(approvedBranchesAdapter);
            // The height in pixels is row count times 48 times the system display density,
            // truncated to int; for example 3 approved branches at density 2.0 give 3 × 48 × 2.0 =
            // 288 px.
            setWidthHeight(approvedAccountsListView, (int)(approved.size() * 48 * Resources.getSystem().getDisplayMetrics().density));
        }

        if (unapproved.size() > 0) {
            unapprovedAccounts.setText(getString(R.string.account_not_approved_branches));
            unapprovedAccounts.setVisibility(View.VISIBLE);

            BranchesAdapter unapprovedBranchesAdapter = new BranchesAdapter(this);
            if(unapproved.size() > 0) {
                unapprovedBranchesAdapter.setItems(unapproved);
            }
            unapprovedAccountsListView.setAdapter(unapprovedBranchesAdapter);
            // Same height formula as the approved list; 5 unapproved branches at density 1.5 give
            // 5 × 48 × 1.5 = 360 px.
            setWidthHeight(unapprovedAccountsListView, (int)(unapproved.size() * 48 * Resources.getSystem().getDisplayMetrics().density));
        }
    }

    public void loadBranches() {
        // The handler is given this activity and the response class; the overlay shown in onStart
        // is hidden again in onFinish.
        getApp().getApiClient().loadBranches(new CyviVanApiResponseHandler<BranchesResponse>(SecondaryAccountsActivity.this, BranchesResponse.class) {

            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(SecondaryAccountsActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<BranchesResponse>response) {
                // A response without data leaves the fields null and the views untouched, and no
                // error dialog is shown.
                if(response.getData() != null) {
                    main = response.getData().getMain();
                    approved = response.getData().getApproved();
                    unapproved = response.getData().getUnapproved();
                    setupUi();
                }
            }

            @Override
            public void onFailure(ApiResponseInterface<BranchesResponse> response) {
                // The Runnable passed to the dialog calls finish(), so after a failed load this
                // screen closes rather than staying empty.
                DialogUtils.buildErrorDialog(SecondaryAccountsActivity.this, response.getMessage(), new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(SecondaryAccountsActivity.this).hide();
            }
        });
    }

    /**
     * Overrides the base method and sets the width to MATCH_PARENT and the height to the given
     * pixel value. The view must already have layout params, which it does once it is inflated
     * inside a parent. Writing the params back with setLayoutParams makes the new size take
     * effect.
     */
    @Override
    public void setWidthHeight(View v, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height;
        v.setLayoutParams(lp);
    }
}

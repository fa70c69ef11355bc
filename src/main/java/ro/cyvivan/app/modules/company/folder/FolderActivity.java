/*
 * Shows the CVs of one folder, named by the "folder_name" extra, in a RecyclerView. The list is
 * run by a CvListManager fed by a FolderCvDataProvider, and a CvActionsManager is wired to it. The
 * activity observes the list manager and swaps in a "no CVs" layout when it reports "EMPTY_LIST".
 * The flag operationPerformed records whether a CV action completed here or in a child screen
 * opened with request 631. The flag is returned to the caller when leaving. Setup order in
 * onCreate matters: the actions manager is built from the list manager, and the list is filled
 * only after both are linked.
 */
package ro.cyvivan.app.modules.company.folder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Observable;
import java.util.Observer;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.Candidate;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.company.folder.dataprovider.FolderCvDataProvider;
import ro.cyvivan.app.modules.company.folder.manager.CvListManager;
import ro.cyvivan.app.modules.company.folder.manager.actions.CvActionsManager;
import ro.cyvivan.app.modules.company.folder.manager.actions.CvActionsManagerInterface;

public class FolderActivity extends BaseActivity implements Observer {

    private static final String TAG = FolderActivity.class.getSimpleName();
    @BindView(R.id.cv_list)
    RecyclerView cvListView;
    @BindView(R.id.no_cvs_layout)
    LinearLayout noCvsLayout;
    @BindView(R.id.no_cvs_title)
    TextView noCvsTitle;
    private CvListManager cvListManager;
    private CvActionsManager cvActionsManager;
    /**
     * Becomes true after a completed action or a child result that reports one. Nothing sets it
     * back to false before the activity finishes.
     */
    private boolean operationPerformed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_folder);

        ButterKnife.bind(this);

        String folderName = getIntent().getStringExtra("folder_name");
        setActivityTitle(folderName);

        operationPerformed = false;

        String folderStatusName = getIntent().getStringExtra("folder_status_name");

        // The subtitle is set only when the status extra is non-empty and an action bar exists.
        if (!TextUtils.isEmpty(folderStatusName) && getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(folderStatusName);
        }

        setupCvListManager();
        setupCvActionsManager();
        postCvListManagerSetup();
    }

    private void setupCvListManager() {
        cvListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        cvListManager = new CvListManager(this, new FolderCvDataProvider(getApp().getApiClient(), this));
        cvListManager.setApiClient(getApp().getApiClient());
        cvListManager.setIntent(getIntent());
        cvListManager.setProgressView(findViewById(R.id.cv_list_loader));
        // Registers this activity so that update receives the list manager's "EMPTY_LIST" notice.
        cvListManager.addObserver(this);
    }

    private void setupCvActionsManager() {
        cvActionsManager = new CvActionsManager(this, cvListManager);
        cvActionsManager.setApiClient(getApp().getApiClient());
        cvActionsManager.setOnCvActionListener(new CvActionsManagerInterface.OnCvActionListener() {
            @Override
            public boolean validateAction(Candidate cv, int action) {
                return false;
            }

            @Override
            public boolean onActionComplete(Candidate cv, int action) {
                // Remembers the completed action so that onBackPressed reports it to the caller.
                operationPerformed = true;

                return true;
            }
        });
    }

    private void postCvListManagerSetup() {
        // A second observer that runs on every list notification. When the list has no items, it
        // resets the actions manager's current item to 0.
        cvListManager.addObserver(new Observer() {
            public void update(Observable obs, Object data) {
                if (cvListManager.getItemCount() == 0) {
                    cvActionsManager.setCurrentItem(0);
                }
            }
        });

        cvListManager.setCvActionsManager(cvActionsManager);
        cvListManager.populateRecyclerView(cvListView);
    }

    protected void onEmptyList() {
        cvListView.setVisibility(View.GONE);
        noCvsLayout.setVisibility(View.VISIBLE);
        noCvsTitle.setText(getString(R.string.msg_no_cvs));
    }

    @Override
    public void update(Observable obs, Object data) {
        if (cvListManager.equals(obs)) {
            // The empty layout is hidden on every notice from the list manager and shown again
            // only for "EMPTY_LIST".
            findViewById(R.id.no_cvs_layout).setVisibility(View.GONE);

            if ("EMPTY_LIST".equals(data)) {
                onEmptyList();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Always returns RESULT_OK. The "folder_operation_performed" extra is added only when the flag
     * is true. When the activity is embedded in a parent, the result is set on the parent instead.
     */
    public void onBackPressed() {
        Intent resultIntent = new Intent();

        if (operationPerformed) {
            resultIntent.putExtra("folder_operation_performed", true);
        }

        if (getParent() == null) {
            setResult(Activity.RESULT_OK, resultIntent);
        } else {
            getParent().setResult(Activity.RESULT_OK, resultIntent);
        }

        finish();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled child results are ignored, so they leave the flag unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 631:
                    // Falls back to -1 when the child sends no position, which skips the item
                    // update below.
                    int position = data.getIntExtra("folder_position", -1);
                    // The child's flag is merged into the current value, which is also copied into
                    // the list manager's intent.
                    boolean childOperationPerformed = data.getBooleanExtra("folder_operation_performed", false);
                    operationPerformed = operationPerformed || childOperationPerformed;
                    cvListManager.getIntent().putExtra("folder_operation_performed", operationPerformed);

                    Candidate updatedCandidate = data.getParcelableExtra("folder_candidate");
                    // An item is replaced only if all four checks pass. For example, a child
                    // returning position 2, true, and a candidate replaces item 2 in a non-empty
                    // list. If the flag is false, the list is left as is.
                    if (position > -1 && childOperationPerformed && updatedCandidate != null && cvListManager.getItemCount() > 0) {
                        cvListManager.setItem(position, updatedCandidate);
                    }
                    break;
            }
        }
    }
}

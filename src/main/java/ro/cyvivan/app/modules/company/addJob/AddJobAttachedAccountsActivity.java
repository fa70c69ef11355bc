/*
 * Lets the user pick any number of attached accounts from a list passed in by Intent, and returns
 * the chosen ones when leaving. onCreate reads the available and the already-selected lists from
 * extras. It builds one CheckBox per available account, checked when the selected list contains
 * it, and stores the account object as the box's tag. onBackPressed, which the toolbar home button
 * also calls, collects the checked boxes' tags and writes them into the selected list. It then
 * returns that list with RESULT_OK before finishing.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.AttachedAccount;
import ro.cyvivan.app.modules.BaseActivity;

public class AddJobAttachedAccountsActivity extends BaseActivity {
    private static final String TAG = AddJobAttachedAccountsActivity.class.getSimpleName();

    /**
     * Both lists come from the starting Intent; the available one drives the checkboxes, and the
     * selected one is updated in place and sent back as the result.
     */
    private ArrayList<AttachedAccount> availableAttachedAccounts;
    private ArrayList<AttachedAccount> selectedAttachedAccounts;

    @BindView(R.id.add_job_attached_accounts_layout) LinearLayout layout;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_job_attached_accounts);
        setActivityTitle(getString(R.string.msg_choose_accounts));

        selectedAttachedAccounts = getIntent().getParcelableArrayListExtra("EXTRA_EDIT_JOB_SELECTED_ATTACHED_ACCOUNTS");
        availableAttachedAccounts = getIntent().getParcelableArrayListExtra("EXTRA_EDIT_JOB_AVAILABLE_ATTACHED_ACCOUNTS");

        // Without the available list there is nothing to show, so the activity closes at once and
        // returns before any view is built.
        if (availableAttachedAccounts == null) {
            Log.d(TAG, "availableAttachedAccounts from intent is null");
            finish();
            return;
        }

        for (AttachedAccount account : availableAttachedAccounts) {
            // Inflated with attachToRoot false so the returned view is the CheckBox itself and can
            // be cast, then added explicitly below.
            CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.list_item_checkbox, layout, false);
            checkBox.setText(account.getName() + "\n(" + account.getEmail() + ")");
            // indexOf matches through AttachedAccount.equals, so accounts that equal each other
            // are pre-checked even when they are different object instances.
            if (selectedAttachedAccounts.indexOf(account) != -1) {
                checkBox.setChecked(true);
            }
            // The account is kept as the view's tag, so onBackPressed can map each box back to its
            // account without a separate index.
            checkBox.setTag(account);
            layout.addView(checkBox);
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

        // With zero children the selected list is left exactly as it arrived, and that list is
        // what gets returned.
        if (count > 0) {
            ArrayList<AttachedAccount> accounts = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                View v = layout.getChildAt(i);
                if (v instanceof CheckBox) {
                    AttachedAccount account =
                            (AttachedAccount) ((CheckBox) v).getTag();
                    if (((CheckBox) v).isChecked()) {
                        accounts.add(account);
                    }
                }
            }

            // Replaces the contents of the selected list with the accounts checked, in on-screen
            // order.
            selectedAttachedAccounts.clear();
            selectedAttachedAccounts.addAll(accounts);
        }

        Intent i = new Intent();
        i.putExtra("EXTRA_EDIT_JOB_SELECTED_ATTACHED_ACCOUNTS",
                selectedAttachedAccounts);
        // When hosted inside a parent activity the result is set on the parent, otherwise on this
        // activity.
        if (getParent() == null) {
            setResult(RESULT_OK, i);
        } else {
            getParent().setResult(RESULT_OK, i);
        }
        finish();
    }
}

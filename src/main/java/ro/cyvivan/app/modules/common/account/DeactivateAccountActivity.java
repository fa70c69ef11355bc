/*
 * Lets the user pick a deactivation reason from a radio-style list and submit it to deactivate the
 * account. onCreate turns the app's static reasons into Tags and gives them to the adapter.
 * Clicking a row goes through reasonClicked, which records the selection in the adapter and shows
 * the free-text field only for OTHER_REASON_ID. The proceed menu action reads the selection back
 * from the adapter and calls deactivateAccount. On success that closes the screen and logs the
 * user out; on failure it shows an error dialog and leaves the screen open.
 */
package ro.cyvivan.app.modules.common.account;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.candidate.account.adapter.TagsRadioButtonAdapter;
import ro.cyvivan.app.modules.candidate.account.contract.TagsRadioButton;
import ro.cyvivan.app.modules.common.util.DialogUtils;

public class DeactivateAccountActivity extends BaseActivity {

    private static final String TAG = DeactivateAccountActivity.class.getSimpleName();

    /**
     * Selecting this reason id reveals the free-text field, and a request for it carries that
     * text; every other id is sent with an empty string.
     */
    private static final int OTHER_REASON_ID = 7;

    @BindView(R.id.deactivate_text)
    TextView deactivateText;
    @BindView(R.id.deactivate_reason)
    TextView deactivateReason;
    @BindView(R.id.reasons_list_view)
    ListView reasonsListView;
    @BindView(R.id.reason_wrapper)
    TextInputLayout reasonWrapper;
    @BindView(R.id.deactivate_note)
    TextView note;

    /**
     * Filled once in onCreate from the static reasons; the adapter, not this list, keeps which tag
     * is selected.
     */
    private ArrayList<Tag> reasons = new ArrayList<>();
    private TagsRadioButtonAdapter reasonsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deactivate_account);
        setActivityTitle(getString(R.string.account_deactivate_account_title));
        deactivateText.setText(getString(R.string.account_deactivate_account_text));
        deactivateReason.setText(getString(R.string.account_deactivation_reason));

        ArrayList<StaticObject> staticReasons = getApp().getStaticData().getDeactivateAccountReasons();

        // An empty static list leaves the radio list empty, so no reason can be picked and proceed
        // never sends a request.
        if (staticReasons.size() > 0) {
            for (StaticObject o : staticReasons) {
                reasons.add(new Tag(Integer.valueOf(o.getId()), o.getName()));
            }
        }

        TagsRadioButton listener = new TagsRadioButton() {
            @Override
            public void tagClicked(Tag tag) {
                reasonClicked(tag);
            }
        };

        reasonsAdapter = new TagsRadioButtonAdapter(this, listener);
        reasonsAdapter.addAll(reasons);
        reasonsListView.setAdapter(reasonsAdapter);
        setListViewHeightBasedOnChildren(reasonsListView);
        reasonsListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keep the parent from intercepting touch events meant for the list
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the list still handles its own
                // scrolling and row clicks.
                return false;
            }
        });
        reasonWrapper.setHint(getString(R.string.account_reason));
        note.setText(getString(R.string.account_deactivate_account_note));
    }

    private void reasonClicked(Tag tag) {
        // The adapter holds the single selection, and notifyDataSetChanged makes its rows redraw
        // against the new choice.
        reasonsAdapter.setSelectedTag(tag);
        reasonsAdapter.notifyDataSetChanged();

        // The free-text reason field is only shown for the "other" reason
        reasonWrapper.setVisibility(tag.getId() == OTHER_REASON_ID ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.auth, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_proceed:
                // With nothing selected the action does nothing, but it is still reported as
                // handled because result stays true.
                if (reasonsAdapter.getSelectedTag() != null) {
                    int selectedId = reasonsAdapter.getSelectedTag().getId();
                    // The id is sent as a string, and the typed text is read and trimmed only for
                    // OTHER_REASON_ID. Text left in the field after switching to another reason is
                    // therefore not sent; for example, selecting id 3 sends "3" with an empty
                    // reason.
                    deactivateAccount(String.valueOf(selectedId),
                            selectedId == OTHER_REASON_ID ? reasonWrapper.getEditText().getText().toString().trim() : "");
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * The progress overlay is shown in onStart and hidden in onFinish, so those two callbacks
     * bracket the request.
     */
    private void deactivateAccount(String id, String otherReason) {
        getApp().getApiClient().deactivateAccount(id, otherReason, new CyviVanApiResponseHandler<Void>(this, Void.class) {
            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(DeactivateAccountActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                // The server message is toasted only when present; a null or empty message skips
                // the toast.
                if (!TextUtils.isEmpty(response.getMessage())) {
                    Toast.makeText(DeactivateAccountActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }

                DeactivateAccountActivity.this.finish();
                DeactivateAccountActivity.this.getApp().logout(DeactivateAccountActivity.this);
            }

            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                // The screen stays open with the current selection, so the user can retry from the
                // menu.
                DialogUtils.buildErrorDialog(DeactivateAccountActivity.this, response.getMessage()).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(DeactivateAccountActivity.this).hide();
            }
        });
    }
}

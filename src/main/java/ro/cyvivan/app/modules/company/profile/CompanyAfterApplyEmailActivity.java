/*
 * Lets a company switch its after-apply automatic email on or off and edit its text, working on a
 * CompanyProfile passed in under "EXTRA_COMPANY_PROFILE". onCreate starts loadAutoResponder. Its
 * success copies the server's flag and text into that profile and calls setupUi, which shows and
 * fills the switch and the text field. Switch changes go to the server at once through
 * enableAutoResponder or disableAutoResponder. Text edits are sent only when the user leaves
 * through onBackPressed, and goBack returns the updated profile to the caller.
 */
package ro.cyvivan.app.modules.company.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.company.CompanyProfile;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;

public class CompanyAfterApplyEmailActivity extends BaseActivity {

    private static final String TAG = CompanyAfterApplyEmailActivity.class.getSimpleName();

    @BindView(R.id.after_apply_email_switch) SwitchCompat afterApplyEmailSwitch;
    @BindView(R.id.after_apply_email) EditText email;

    private CompanyProfile companyProfile;
    /**
     * Set only in setupUi, so it stays false until the load succeeds; onBackPressed then skips
     * saving text from a field that was never filled.
     */
    private boolean autoResponderLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        setContentView(R.layout.activity_company_after_apply_email);

        setActivityTitle(getString(R.string.company_after_apply_email));

        companyProfile = getIntent().getParcelableExtra("EXTRA_COMPANY_PROFILE");

        if (companyProfile == null) {

            Log.d(TAG, "companyProfile is null");

            // Finishing without setResult gives the caller a canceled result and no profile.
            finish();

        } else {

            // Keeps the keyboard from covering the screen when it opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            loadAutoResponder();
        }
    }

    private void setupUi() {

        autoResponderLoaded = true;
        afterApplyEmailSwitch.setVisibility(View.VISIBLE);

        afterApplyEmailSwitch.setText(getString(R.string.company_send_after_apply_email));
        // The stored flag counts as on only when it is the string "1". The state is set before the
        // listener is attached, so this first setChecked sends no request.
        afterApplyEmailSwitch.setChecked(companyProfile.getAutoResponder().equals("1"));
        afterApplyEmailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // setChecked calls made by the enable and disable handlers fire this listener
                // again. By then the stored flag already matches, so it returns here instead of
                // sending a second request. E.g. flag "0", user turns it on, the enable request
                // fails, the switch is reset to false, and the listener sees false == false and
                // stops.
                if(isChecked == companyProfile.getAutoResponder().equals("1")) {
                    return;
                }
                if(isChecked) {
                    enableAutoResponder();
                }else{
                    disableAutoResponder();
                }
            }
        });

        email.setVisibility(View.VISIBLE);

        if(!TextUtils.isEmpty(companyProfile.getAutoResponderText())) {
            email.setText(companyProfile.getAutoResponderText());
        } else {
            // The default text differs from what is stored, so leaving the screen afterwards sends
            // that default text to be saved through onBackPressed.
            email.setText(getString(R.string.account_default_autoresponder_text));
        }
    }

    private void loadAutoResponder() {
        getApp().getApiClient().loadCompanyAutoResponder(new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class){

            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(CompanyAfterApplyEmailActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CompanyProfile> response) {

                CompanyProfile tmpCompanyProfile = response.getData();

                // Only the two auto-responder fields are copied; every other field of the
                // passed-in profile is kept.
                companyProfile.setAutoResponder(tmpCompanyProfile.getAutoResponder());
                companyProfile.setAutoResponderText(tmpCompanyProfile.getAutoResponderText());

                setupUi();
            }

            @Override
            public void onFailure(ApiResponseInterface<CompanyProfile> response) {

                // Passes finish as the dialog's action, so a failed load ends the screen instead
                // of leaving it without loaded data.
                DialogUtils.buildErrorDialog(CompanyAfterApplyEmailActivity.this, response.getMessage(), new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(CompanyAfterApplyEmailActivity.this).hide();
            }
        });
    }

    public void goBack() {

        Intent i = new Intent();
        i.putExtra("EXTRA_COMPANY_PROFILE", companyProfile);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    public void onBackPressed() {

        // Trimmed before comparing, so e.g. stored "Thanks" and typed " Thanks " count as
        // unchanged and no request is sent.
        String autoResponderText = email.getText().toString().trim();

        // Before the load succeeds, the flag check skips saving and the profile is returned as it
        // came in.
        if(autoResponderLoaded && !autoResponderText.equals(companyProfile.getAutoResponderText())) {
            updateAutoResponderText(autoResponderText);
        } else {
            goBack();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {
                // The toolbar up button takes the same save-or-return path as the back key.
                onBackPressed();

                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void enableAutoResponder() {
        getApp().getApiClient().enableCompanyAutoResponder(new CyviVanApiResponseHandler<Void>(this, Void.class) {

            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {

                // The flag is updated before setChecked so that the listener's guard finds a match
                // and returns.
                companyProfile.setAutoResponder("1");
                afterApplyEmailSwitch.setChecked(true);
            }

            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                // Resets the switch to the stored flag after a failed request; the listener then
                // stops at its guard.
                afterApplyEmailSwitch.setChecked(companyProfile.getAutoResponder().equals("1"));
                DialogUtils.buildErrorDialog(CompanyAfterApplyEmailActivity.this, response.getMessage()).show();
            }
        });
    }

    private void disableAutoResponder() {
        getApp().getApiClient().disableCompanyAutoResponder(new CyviVanApiResponseHandler<Void>(this, Void.class) {

            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                // Same order as in enableAutoResponder: flag first, then the switch.
                companyProfile.setAutoResponder("0");
                afterApplyEmailSwitch.setChecked(false);
            }

            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                afterApplyEmailSwitch.setChecked(companyProfile.getAutoResponder().equals("1"));
                DialogUtils.buildErrorDialog(CompanyAfterApplyEmailActivity.this, response.getMessage()).show();
            }
        });
    }

    private void updateAutoResponderText(final String autoResponderText) {
        getApp().getApiClient().saveCompanyAutoResponderText(autoResponderText, new CyviVanApiResponseHandler<CompanyProfile>(this, CompanyProfile.class) {

            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(CompanyAfterApplyEmailActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CompanyProfile> response) {
                // Stores the trimmed text that was sent, not data from the response. On failure
                // the screen stays open so the user can go back again to retry.
                companyProfile.setAutoResponderText(autoResponderText);

                goBack();
            }

            @Override
            public void onFailure(ApiResponseInterface<CompanyProfile> response) {
                DialogUtils.buildErrorDialog(CompanyAfterApplyEmailActivity.this, response.getMessage()).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(CompanyAfterApplyEmailActivity.this).hide();
            }
        });
    }
}

/*
 * Checks three password entries and sends a password-change request to the API client. Each entry
 * is trimmed and must be at least six characters long. The entries are checked in order: current,
 * new, repeated. All three values go out as StringUtil.MD5 digests. The proceed menu item starts
 * validation. The request handler shows a progress overlay from onStart to onFinish, closes the
 * screen on success and shows an error dialog on failure. The three wrapper fields are assigned by
 * ChangePasswordActivity_ViewBinding, and onCreate uses them as soon as setContentView returns.
 */
package ro.cyvivan.app.modules.common.account;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.components.util.string.StringUtil;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;

public class ChangePasswordActivity extends BaseActivity {

    private static final String TAG = ChangePasswordActivity.class.getSimpleName();

    @BindView(R.id.current_password_wrapper)
    TextInputLayout currentPasswordWrapper;
    @BindView(R.id.new_password_wrapper)
    TextInputLayout newPasswordWrapper;
    @BindView(R.id.repeat_new_password_wrapper)
    TextInputLayout repeatNewPasswordWrapper;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // The layout has to be set before the hints below, because the wrapper fields are used
        // right after this call.
        setContentView(R.layout.activity_change_password);
        setActivityTitle(getString(R.string.account_change_password_title));
        currentPasswordWrapper.setHint(getString(R.string.account_current_pwd));
        newPasswordWrapper.setHint(getString(R.string.account_complete_new_pwd));
        repeatNewPasswordWrapper.setHint(getString(R.string.account_repeat_new_password));
    }

    /**
     * Only the first entry that fails is marked with the error and given focus, and later entries
     * are not checked. For example, if the current password fails, the new and repeated entries
     * are not looked at on that attempt.
     */
    private void changePassword() {
        String currentPassword = currentPasswordWrapper.getEditText().getText().toString().trim();
        String newPassword = newPasswordWrapper.getEditText().getText().toString().trim();
        String newPasswordAgain = repeatNewPasswordWrapper.getEditText().getText().toString().trim();

        // The length test runs on the trimmed text. An entry of "  abc123  " trims to six
        // characters and passes, while "abc12" has five and fails.
        if (!TextUtils.isEmpty(currentPassword) && currentPassword.length() >= 6) {
            if (!TextUtils.isEmpty(newPassword) && newPassword.length() >= 6) {
                if (!TextUtils.isEmpty(newPasswordAgain) && newPasswordAgain.length() >= 6) {
                    // Errors are cleared only here, once all three entries pass. If a field failed
                    // on an earlier attempt, its error stays visible while another field fails.
                    currentPasswordWrapper.setErrorEnabled(false);
                    newPasswordWrapper.setErrorEnabled(false);
                    repeatNewPasswordWrapper.setErrorEnabled(false);

                    // Only the MD5 digests of the trimmed entries reach the API client, never the
                    // typed text itself.
                    getApp().getApiClient().changePassword(StringUtil.MD5(currentPassword),
                            StringUtil.MD5(newPassword), StringUtil.MD5(newPasswordAgain),
                            new CyviVanApiResponseHandler<Void>(this, Void.class) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The overlay shown here is hidden in onFinish, which closes the
                            // overlay on both the success and the failure path.
                            ProgressOverlay.getInstance(ChangePasswordActivity.this).show();
                        }

                        @Override
                        public void onSuccess(ApiResponseInterface<Void> response) {
                            // A toast appears only when the server message is non-empty. The
                            // screen closes on success either way.
                            if(!TextUtils.isEmpty(response.getMessage())) {
                                Toast.makeText(ChangePasswordActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            finish();
                        }

                        @Override
                        public void onFailure(ApiResponseInterface<Void> response) {
                            // On failure the activity stays open, so the user can correct the
                            // entries and press proceed again.
                            DialogUtils.buildErrorDialog(ChangePasswordActivity.this, response.getMessage()).show();
                        }

                        @Override
                        public void onFinish() {
                            ProgressOverlay.getInstance(ChangePasswordActivity.this).hide();
                        }
                    });
                } else {
                    repeatNewPasswordWrapper.setError(getString(R.string.account_password_6_characters));
                    repeatNewPasswordWrapper.requestFocus();
                }
            } else {
                newPasswordWrapper.setError(getString(R.string.account_password_6_characters));
                newPasswordWrapper.requestFocus();
            }
        } else {
            currentPasswordWrapper.setError(getString(R.string.account_password_6_characters));
            currentPasswordWrapper.requestFocus();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.auth, menu);
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true, and any other item is passed to the superclass.
        boolean result = true;

        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_proceed:
                changePassword();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}

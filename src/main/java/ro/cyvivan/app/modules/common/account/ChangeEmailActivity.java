/*
 * Screen for changing the account's email address. It shows the current address and takes a new
 * email plus the password. The save menu action validates both fields and calls changeEmail. When
 * the server accepts the change, the screen returns RESULT_OK to its caller and closes; when it
 * refuses, an error dialog shows the server's message.
 */
package ro.cyvivan.app.modules.common.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.util.string.StringUtil;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;

public class ChangeEmailActivity extends BaseActivity {

    private static final String TAG = ChangeEmailActivity.class.getSimpleName();

    @BindView(R.id.change_email_text)
    TextView changeEmailText;
    @BindView(R.id.email_wrapper)
    TextInputLayout emailWrapper;
    @BindView(R.id.password_wrapper)
    TextInputLayout passwordWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        setContentView(R.layout.activity_change_email);
        setActivityTitle(getString(R.string.account_candidate));

        // The current email is wrapped in bold tags and parsed with Html.fromHtml, so only that
        // address appears in bold after the label.
        changeEmailText.setText(Html.fromHtml(getString(R.string.account_current_email) + ": <b>" + getApp().getAccountInfo().getEmail() + "</b>"));
        emailWrapper.setHint(getString(R.string.account_email));
        passwordWrapper.setHint(getString(R.string.password));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.cv, menu);
        // The shared cv menu is inflated and only its save item is made visible here.
        menu.findItem(R.id.action_icon_save).setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_icon_save:
                // Errors left from the last attempt are cleared first, so only the field failing
                // now shows a message.
                emailWrapper.setErrorEnabled(false);
                passwordWrapper.setErrorEnabled(false);

                // The email is trimmed and must be non-empty and match Android's EMAIL_ADDRESS
                // pattern. If it fails, the password is not checked.
                String email = emailWrapper.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailWrapper.setError(getString(R.string.account_valid_email));
                    emailWrapper.requestFocus();
                } else {
                    // The password is also trimmed and is only checked for being non-empty before
                    // the request is sent.
                    String password = passwordWrapper.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        passwordWrapper.setError(getString(R.string.account_password_6_characters));
                        passwordWrapper.requestFocus();
                    } else {
                        changeEmail(email, password);
                    }
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * The password goes through StringUtil.MD5 before being passed to updateEmail. Success returns
     * RESULT_OK, which makes AccountSettingsActivity refresh its rows for request code 603.
     */
    private void changeEmail(String email, String password) {
        getApp().getApiClient().updateEmail(email, StringUtil.MD5(password), new CyviVanApiResponseHandler<Void>(this, Void.class) {

            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                DialogUtils.buildErrorDialog(ChangeEmailActivity.this, response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }
}

/*
 * Email and password login screen. Either the Go key or the button runs field validation, then
 * sends the trimmed email, an MD5 hash of the password and the device registration id. A progress
 * overlay shows during the request; success hands off to the shared post-sign-in routing, and
 * failure shows the server message in a dialog.
 */
package ro.cyvivan.app.modules.common.auth;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.components.util.string.StringUtil;
import ro.cyvivan.app.modules.candidate.api.response.model.AccountResponse;
import ro.cyvivan.app.modules.common.util.DialogUtils;

public class SignInActivity extends BaseAuthActivity {
    /**
     * Filled in by SignInActivity_ViewBinding from the matching layout ids and nulled again on
     * unbind.
     */
    @BindView(R.id.til_email) TextInputLayout emailWrapper;
    @BindView(R.id.til_password) TextInputLayout passwordWrapper;
    @BindView(R.id.login_btn) TextView loginBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        setActivityTitle(getString(R.string.login_title));

        // Overridden below as a no-op, so no phone snackbar appears on this screen.
        showSnackBarForPhone();

        emailWrapper.setHint(getString(R.string.account_email));
        passwordWrapper.setHint(getString(R.string.password));
        passwordWrapper.getEditText().setImeOptions(EditorInfo.IME_ACTION_GO);
        passwordWrapper.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts either an IME Go action with no key event, or any key-down event; key-up
                // events and other IME actions with no event fall through unhandled. Example: a
                // hardware Enter press arrives as a key-down, so the inner check reads its key
                // code.
                if ((null == event && actionId == EditorInfo.IME_ACTION_GO) || (null != event && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // With a null event this is only reached for Go, so getKeyCode is never called
                    // on null.
                    if ((actionId == EditorInfo.IME_ACTION_GO) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        tryLogin();
                    }

                    // Every key-down is reported handled, even keys other than Enter.
                    handled = true;
                }
                return handled;
            }
        });
        loginBtn.setText(getString(R.string.login_title));

        loginBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tryLogin();
            }
        });
    }

    @Override
    protected void showSnackBarForPhone() {
    }

    private void doLogin(String userName, String password) {
        // The password is hashed before it is passed to the client; the handler wraps the request
        // with the overlay and the result callbacks.
        getApp().getApiClient().login(userName, StringUtil.MD5(password), getApp().getRegId(), new CyviVanApiResponseHandler<AccountResponse>(SignInActivity.this, AccountResponse.class) {
            public void onStart() {
                ProgressOverlay.getInstance(SignInActivity.this).show();
            }

			public void onFinish() {
				ProgressOverlay.getInstance(SignInActivity.this).hide();
			}

            @Override
            public void onFailure(ApiResponseInterface<AccountResponse> response) {
                DialogUtils.buildErrorDialog(SignInActivity.this, response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<AccountResponse> response) {
                // The event is published before routing, since afterSignIn may finish this
                // activity.
                getApp().publishEvent("emailLoginDone");

                afterSignIn();
            }
        });
    }

    private void tryLogin() {
        // Old errors are cleared first so only the current failure shows; validation stops at the
        // first empty field and focuses it.
        emailWrapper.setErrorEnabled(false);
        passwordWrapper.setErrorEnabled(false);

        String userName = emailWrapper.getEditText().getText().toString().trim();

        if(TextUtils.isEmpty(userName)) {
            emailWrapper.setError(getString(R.string.account_valid_email));

            emailWrapper.requestFocus();
        } else {
            String password = passwordWrapper.getEditText().getText().toString().trim();
            // Only emptiness is checked here, unlike sign-up, which also requires six characters.
            if(TextUtils.isEmpty(password)) {
                passwordWrapper.setError(getString(R.string.account_password_6_characters));

                passwordWrapper.requestFocus();
            } else {
                doLogin(userName, password);
            }
        }
    }
}

/*
 * Account creation screen. It collects email, password and a phone number with a country prefix
 * spinner that defaults to +40, then validates them in order. It registers a new account whose
 * location comes from intent extras and whose type follows the hire switch. The request shows a
 * progress overlay; success publishes a newAccount event tagged company or candidate and continues
 * into the shared post-sign-in routing, while failure shows the server message.
 */
package ro.cyvivan.app.modules.common.auth;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.compat.v1.CyviVanApiResponseV1;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.components.util.string.StringUtil;
import ro.cyvivan.app.models.common.CountryCode;
import ro.cyvivan.app.modules.candidate.api.request.model.BlankAccount;
import ro.cyvivan.app.modules.candidate.api.response.model.AccountResponse;
import ro.cyvivan.app.modules.common.account.adapter.PhonePrefixAdapter;
import ro.cyvivan.app.modules.common.util.DialogUtils;

public class SignUpActivity extends BaseAuthActivity {
    @BindView(R.id.create_account_btn) TextView createAccount;
    @BindView(R.id.til_email) TextInputLayout emailWrapper;
    @BindView(R.id.til_password) TextInputLayout passwordWrapper;
    @BindView(R.id.til_phone_number) TextInputLayout phoneNumberWrapper;
    @BindView(R.id.phone_prefix) Spinner phonePrefixSpinner;
    @BindView(R.id.toggle_user_type) SwitchCompat toggleUserType;

    /**
     * Milliseconds on the elapsedRealtime clock that the switch listener compares against; starts
     * at 0.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        setActivityTitle(getString(R.string.account_create_account_title));

        showSnackBarForPhone();

        emailWrapper.setHint(getString(R.string.account_email));
        passwordWrapper.setHint(getString(R.string.password));
        toggleUserType.setText(getString(R.string.account_want_to_hire));
        phoneNumberWrapper.setHint(getString(R.string.account_phone));
        createAccount.setText(getString(R.string.account_create_account_title));
        toggleUserType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes within 1000 ms of lastClickTime are ignored; otherwise the new state is
                // written back to the switch.
                if(SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                toggleUserType.setChecked(isChecked);
            }
        });

        ArrayList<CountryCode> countryCodes = getApp().getStaticData().getPrefixes();
        CountryCode baseCountryCode = null;
        // The loop does not break, so if several entries share +40 the last one wins; with none,
        // the spinner keeps its default first selection.
        for(CountryCode countryCode : countryCodes) {
            if(countryCode.getPrefix().equals("+40")) {
                baseCountryCode = countryCode;
            }
        }
        PhonePrefixAdapter phonePrefixAdapter = new PhonePrefixAdapter(this, countryCodes);
        phonePrefixSpinner.setAdapter(phonePrefixAdapter);
        if(baseCountryCode != null) {
            // The adapter wraps the same list, so indexOf gives the matching spinner position.
            phonePrefixSpinner.setSelection(countryCodes.indexOf(baseCountryCode));
        }

        createAccount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                trySignUp();
            }
        });
    }

    @Override
    protected void showSnackBarForPhone() {
    }

    private void trySignUp() {
        String email = emailWrapper.getEditText().getText().toString().trim();
        String password = passwordWrapper.getEditText().getText().toString().trim();
        // Assumes the spinner has a selected CountryCode; the prefix is taken from it rather than
        // typed.
        String phonePrefix = ((CountryCode)phonePrefixSpinner.getSelectedItem()).getPrefix();
        String phoneNumber = phoneNumberWrapper.getEditText().getText().toString().trim();

        // Errors are cleared after the values are read but before checking, so a retry shows only
        // the new first failure.
        emailWrapper.setErrorEnabled(false);
        passwordWrapper.setErrorEnabled(false);
        phoneNumberWrapper.setErrorEnabled(false);

        if(TextUtils.isEmpty(email)) {
            emailWrapper.setError(getString(R.string.msg_cmp_phone_requested));
            emailWrapper.requestFocus();
        } else if(TextUtils.isEmpty(password) || password.length() < 6) {
            passwordWrapper.setError(getString(R.string.account_password_6_characters));
            passwordWrapper.requestFocus();
        } else if(TextUtils.isEmpty(phonePrefix) || TextUtils.isEmpty(phoneNumber)) {
            phoneNumberWrapper.setError(getString(R.string.msg_phone_requested));
            phoneNumberWrapper.requestFocus();
        } else {
            // A checked hire switch sends isUser as false.
            doSignUp(email, password, phonePrefix, phoneNumber, !toggleUserType.isChecked());
        }
    }

    /**
     * Protected, so subclasses can call or override registration with already validated values.
     */
    protected void doSignUp(String email, String password, String prefix, String phone, boolean isUser) {
        // Latitude and longitude come from the PREF_LATITUDE and PREF_LONGITUDE intent extras,
        // each defaulting to 0, so an intent without them registers at 0,0; the password is
        // MD5-hashed as at login.
        BlankAccount account = new BlankAccount.Builder()
                .email(email)
                .password(StringUtil.MD5(password))
                .phonePrefix(prefix)
                .phoneNumber(phone)
                .latLng(new LatLng(getIntent().getDoubleExtra("PREF_LATITUDE", 0), getIntent().getDoubleExtra("PREF_LONGITUDE", 0)))
                .isUser(isUser).build();
        getApp().getApiClient().register(account, getApp().getRegId(), new CyviVanApiResponseHandler<AccountResponse>(SignUpActivity.this, AccountResponse.class) {
            public void onStart() {
                ProgressOverlay.getInstance(SignUpActivity.this).show();
            }

			public void onFinish() {
				ProgressOverlay.getInstance(SignUpActivity.this).hide();
			}

            @Override
            public void onFailure(ApiResponseInterface<AccountResponse> response) {
                DialogUtils.buildErrorDialog(SignUpActivity.this, response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<AccountResponse> response) {
                // The response is cast to the v1 type to read account info; isCompany true tags
                // the event company, otherwise candidate.
                getApp().publishEvent("newAccount", ((CyviVanApiResponseV1)response).getAccountInfo().isCompany() ? "company" : "candidate");

                afterSignIn();
            }
        });
    }
}

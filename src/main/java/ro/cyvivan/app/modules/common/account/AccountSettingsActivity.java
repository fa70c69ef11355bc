/*
 * Account settings screen showing the user's email, phone, password, notification and account-type
 * options. initUI reads the app's AccountInfo, fills the rows synchronously and starts a network
 * check whose callback decides whether the candidate/employer spinner, the deactivate row or the
 * secondary-accounts row are shown. Picking the other type in the spinner calls switchAccountType,
 * which on success restarts the app from SplashActivity. Returning from the email or phone editors
 * with RESULT_OK re-runs initUI so the rows show fresh data. The app's must-have list drives the
 * follow-up dialogs and the phone-confirmation row.
 */
package ro.cyvivan.app.modules.common.account;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.eventmanager.Event;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.compat.v1.CyviVanApiResponseV1;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.common.AccountInfo;
import ro.cyvivan.app.models.common.api.CanSwitchAccountResponse;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.auth.SplashActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.common.util.zLog;
import ro.cyvivan.app.modules.company.account.SecondaryAccountsActivity;
import ro.cyvivan.app.modules.company.profile.CompanyProfileViewModeActivity;

public class AccountSettingsActivity extends BaseActivity {

    private static final String TAG = AccountSettingsActivity.class.getSimpleName();

    /**
     * Filled in by AccountSettingsActivity_ViewBinding. emailAddress and phoneNumber are plain
     * Views because each is a row holding its own item_header and item_subHeader text views, which
     * initUI looks up inside it.
     */
    @BindView(R.id.use_application_as)
    TextView useApplicationAs;
    @BindView(R.id.status_switch_layout)
    LinearLayout statusSwitchLayout;
    @BindView(R.id.status_switch)
    Spinner statusSwitch;
    @BindView(R.id.account_data)
    TextView accountData;
    @BindView(R.id.email_address)
    View emailAddress;
    @BindView(R.id.phone_number)
    View phoneNumber;
    @BindView(R.id.confirm_phone)
    TextView confirmPhone;
    @BindView(R.id.password)
    TextView changePassword;
    @BindView(R.id.secondary_accounts)
    TextView secondaryAccounts;
    @BindView(R.id.deactivate_account)
    TextView deactivateAccount;
    @BindView(R.id.notifications)
    TextView notifications;

    /**
     * Created on the first successful switch check and kept afterwards, so later initUI runs only
     * reset the spinner's selection and listener.
     */
    private ArrayAdapter<String> statusAdapter;

    /**
     * Snapshot taken from the app on every initUI call; the spinner listener and the
     * row-visibility branches compare against it rather than against the server response.
     */
    private AccountInfo accountInfo;


    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        zLog.i(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        // initUI comes after setContentView because it reads and writes the layout's bound views.
        setContentView(R.layout.activity_account_settings);

        setActivityTitle(getString(R.string.account_settings_title));

        initUI();
    }


    /**
     * Rebuilds the screen from the current account info. It runs from onCreate, again after a
     * successful email or phone change, and after a failed type switch. checkSwitchAccountType
     * only starts a request, so the rows below are filled before its callback runs.
     */
    private void initUI() {
        accountInfo = getApp().getAccountInfo();

        checkSwitchAccountType();

        accountData.setText(getString(R.string.account_data));

        TextView emailHeader, emailSubHeader;
        // The header and subheader are looked up inside each row view, not the whole activity,
        // since both rows use the same child ids.
        emailHeader = (TextView) ButterKnife.findById(emailAddress, R.id.item_header);
        emailHeader.setText(getString(R.string.account_email));
        emailSubHeader = (TextView) ButterKnife.findById(emailAddress, R.id.item_subHeader);
        emailSubHeader.setText(accountInfo.getEmail());
        emailAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AccountSettingsActivity.this, ChangeEmailActivity.class);
                // Request code 603 is matched in onActivityResult; ChangeEmailActivity sets
                // RESULT_OK only after the server accepts the change, which triggers a refresh.
                startActivityForResult(i, 603);
            }
        });

        TextView phoneHeader, phoneSubHeader;
        phoneHeader = (TextView) ButterKnife.findById(phoneNumber, R.id.item_header);
        phoneHeader.setText(getString(R.string.account_phone));
        phoneSubHeader = (TextView) ButterKnife.findById(phoneNumber, R.id.item_subHeader);
        phoneSubHeader.setText(accountInfo.getUserPhone());
        phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AccountSettingsActivity.this, ChangePhoneNumberActivity.class);
                // Request code 604 is handled the same way as 603, refreshing the phone row on
                // RESULT_OK.
                startActivityForResult(i, 604);
            }
        });

        changePassword.setText(getString(R.string.password));
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AccountSettingsActivity.this, ChangePasswordActivity.class);
                startActivity(i);
            }
        });

        notifications.setText(getString(R.string.account_notifications_title));
        notifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AccountSettingsActivity.this, NotificationSettingsActivity.class);
                startActivity(i);
            }
        });

        confirmPhone.setText(getString(R.string.msg_phone_confirmation_requested));
        confirmPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startConfirmPhoneNumberActivityIntent = new Intent(AccountSettingsActivity.this, ConfirmPhoneNumberActivity.class);
                startActivity(startConfirmPhoneNumberActivityIntent);
            }
        });

        // Shows the confirm-phone row when the first must-have entry asks for phone confirmation.
        checkPhoneConfirmation();
    }

    /**
     * Asks the server whether the account may switch type and whether it is a real company, then
     * sets which rows are visible. The progress overlay covers the screen from onStart until
     * onFinish.
     */
    private void checkSwitchAccountType() {
        getApp().getApiClient().canSwitchAccountType(new CyviVanApiResponseHandler<CanSwitchAccountResponse>(this, CanSwitchAccountResponse.class) {
            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(AccountSettingsActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<CanSwitchAccountResponse> response) {
                boolean canSwitchAccount = response.getData().isCanSwitchAccount();
                boolean isRealCompany = response.getData().isRealCompany();
                if (canSwitchAccount) {
                    useApplicationAs.setVisibility(View.VISIBLE);
                    useApplicationAs.setText(getString(R.string.account_use_application_as));
                    statusSwitchLayout.setVisibility(View.VISIBLE);
                    ArrayList<String> labels = new ArrayList<>();
                    labels.add(getString(R.string.account_candidate));
                    labels.add(getString(R.string.jobs_employer));
                    // The labels list is built on every success but only used when the adapter
                    // does not exist yet; position 0 is candidate and position 1 is employer.
                    if(statusAdapter == null) {
                        statusAdapter = new ArrayAdapter<String>(AccountSettingsActivity.this, R.layout.list_item_spinner_view, labels);
                        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        statusSwitch.setAdapter(statusAdapter);
                    }
                    // Index 1 is chosen for a company account and 0 for a candidate; false turns
                    // off the selection animation.
                    statusSwitch.setSelection(accountInfo.isCompany() ? 1 : 0, false);
                    // The listener may also be called for the selection set just above. The
                    // position test keeps that from switching: a company account starting at 1
                    // that reports 1 does nothing, while choosing 0 calls switchAccountType.
                    statusSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Switch only when the chosen type differs from the current account type
                            if((accountInfo.isCompany() && position == 0) || (!accountInfo.isCompany() && position == 1))
                                switchAccountType();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }

                // The branches use the stored account info. A candidate sees the deactivate row
                // only. A company marked as real sees the secondary-accounts row only. Any other
                // company sees neither.
                if (!accountInfo.isCompany()) {
                    deactivateAccount.setText(getString(R.string.account_deactivate_account_title));
                    deactivateAccount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(AccountSettingsActivity.this, DeactivateAccountActivity.class);
                            startActivity(i);
                        }
                    });
                    deactivateAccount.setVisibility(View.VISIBLE);
                    secondaryAccounts.setVisibility(View.GONE);
                } else {
                    if (isRealCompany) {
                        secondaryAccounts.setText(getString(R.string.account_accounts_administration_title));
                        secondaryAccounts.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(AccountSettingsActivity.this, SecondaryAccountsActivity.class);
                                startActivity(i);
                            }
                        });
                        secondaryAccounts.setVisibility(View.VISIBLE);
                        deactivateAccount.setVisibility(View.GONE);
                    } else {
                        secondaryAccounts.setVisibility(View.GONE);
                        deactivateAccount.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(ApiResponseInterface<CanSwitchAccountResponse> response) {

            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(AccountSettingsActivity.this).hide();
            }

            @Override
            public void onResponse(ApiResponseInterface<CanSwitchAccountResponse> response) {
                super.onResponse(response);
                // After the base response handling, the must-have list is checked so a missing
                // phone or company profile produces its dialog.
                checkMustHaveContent();
            }
        });
    }

    /**
     * Only the first entry of the app's must-have list is examined. "phoneNumber" opens a dialog
     * leading to ChangePhoneNumberActivity, with wording that depends on whether the account is a
     * company. "companyProfile" leads to CompanyProfileViewModeActivity. Returns true only when
     * one of these dialogs was shown; a null, empty or unmatched list returns false.
     */
    @Override
    public boolean checkMustHaveContent() {
        boolean isDataMissing = false;

        if (getApp().getMustHave() != null && getApp().getMustHave().size() > 0) {
            switch (getApp().getMustHave().get(0)) {
                case "phoneNumber":
                    String dialogMessage;
                    if (getApp().getAccountInfo().isCompany()) {
                        dialogMessage = getString(R.string.account_no_phone);
                    } else {
                        dialogMessage = getString(R.string.account_application_failed_no_phone);
                    }
                    DialogUtils.buildDialogWithButtons(this, dialogMessage, ChangePhoneNumberActivity.class).show();
                    isDataMissing = true;
                    break;
                case "companyProfile":
                    DialogUtils.buildDialogWithButtons(this, getString(R.string.msg_missing_company_profile_data), CompanyProfileViewModeActivity.class).show();
                    isDataMissing = true;
                    break;
                default:
                    break;
            }
        }
        return isDataMissing;
    }

    /**
     * Sends the switch request. Success restarts the app; failure shows the server message and
     * rebuilds the screen.
     */
    private void switchAccountType() {
        getApp().getApiClient().switchAccountType(new CyviVanApiResponseHandler<Void>(this, Void.class) {
            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(AccountSettingsActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                // This local shadows the field and is read from the V1 response, so the cast
                // assumes that response type. The event is published only when the response
                // carries account info.
                AccountInfo accountInfo = ((CyviVanApiResponseV1) response).getAccountInfo();
                if (accountInfo != null) {
                    // The event value names the type being switched to. If the app's current info
                    // is a company, "candidate" is sent; otherwise "employer".
                    getApp().publishEvent(new Event("switchAccount", getApp().getAccountInfo().isCompany() ? "candidate" : "employer"));
                }
                Intent i = new Intent(AccountSettingsActivity.this, SplashActivity.class);
                ComponentName cn = i.getComponent();
                // makeRestartActivityTask clears the current task and starts SplashActivity as its
                // root, so the app reloads under the new account type.
                Intent mainIntent = Intent.makeRestartActivityTask(cn);
                startActivity(mainIntent);
            }

            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                DialogUtils.buildErrorDialog(AccountSettingsActivity.this, response.getMessage()).show();
                // Re-running initUI repeats the check, which puts the spinner back on the current
                // account type after the rejected switch.
                initUI();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(AccountSettingsActivity.this).hide();
            }
        });
    }


    /**
     * Only RESULT_OK results for codes 603 (email) and 604 (phone) refresh the screen; other codes
     * and cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            zLog.d(TAG, "requestCode: " + requestCode);
            switch (requestCode) {
                case 603:
                    zLog.d(TAG, "REQUEST_EMAIL");
                    initUI();
                    break;
                case 604:
                    zLog.d(TAG, "REQUEST_PHONE");
                    initUI();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the confirm-phone row when the first must-have entry is "phoneConfirmation". It
     * returns false in every case, so its effect is limited to that visibility change.
     */
    @Override
    public boolean checkPhoneConfirmation() {
        if (getApp().getMustHave() != null && getApp().getMustHave().size() > 0 && getApp().getMustHave().get(0).equals("phoneConfirmation"))
            confirmPhone.setVisibility(View.VISIBLE);
        return false;
    }
}

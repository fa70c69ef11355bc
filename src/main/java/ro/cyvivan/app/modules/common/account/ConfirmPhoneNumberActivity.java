/*
 * Shows the account's phone number and sends the entered confirmation code to confirmPhoneNumber.
 * On success it opens JobsActivity for company accounts, or FreshJobsActivity otherwise, and
 * closes. Three links let the user open ChangePhoneNumberActivity in place of this screen, resend
 * the code, or skip. Skipping stores today's date under "phoneConfirmation" and returns RESULT_OK
 * with EXTRA_FINISH, which the request-607 handler in ChangePhoneNumberActivity reads. Most of
 * these steps publish a "phoneEvent" through getApp().publishEvent.
 */
package ro.cyvivan.app.modules.common.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.network.api.response.compat.v1.CyviVanApiResponseV1;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.candidate.job.FreshJobsActivity;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.common.util.FontUtils;
import ro.cyvivan.app.modules.company.job.JobsActivity;

public class ConfirmPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.confirm_phone_info)
    TextView info;
    @BindView(R.id.code_wrapper)
    TextInputLayout codeWrapper;
    @BindView(R.id.confirm_phone_question)
    TextView question;
    @BindView(R.id.confirm_phone_change_number)
    TextView changeNumber;
    @BindView(R.id.resend_code)
    TextView resendConfirmCode;
    @BindView(R.id.skip_confirm_phone)
    TextView skip;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_phone_number);
        setActivityTitle(getString(R.string.account_confirm_phone_title));

        getApp().publishEvent("phoneEvent", "phone_confirmation_view");

        info.setText(Html.fromHtml(getString(R.string.account_confirm_phone_intro) + " </font><br><b>" + getApp().getAccountInfo().getUserPhone() + "</b>"));
        codeWrapper.setHint(getString(R.string.account_confirm_phone_code_placeholder));
        question.setText(getString(R.string.account_confirm_phone_wrong));
        changeNumber.setText(getString(R.string.account_confirm_phone_change));
        changeNumber.setTypeface(FontUtils.bold(getAssets()));
        changeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApp().publishEvent("phoneEvent", "phone_change");
                // The change screen is started without a result request and this screen is closed.
                // As a result, no result from this screen reaches a caller on this path.
                Intent openChangePhoneNumberActivity = new Intent(ConfirmPhoneNumberActivity.this, ChangePhoneNumberActivity.class);
                startActivity(openChangePhoneNumberActivity);
                finish();
            }
        });

        resendConfirmCode.setText(getString(R.string.account_confirm_phone_resend));
        resendConfirmCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendConfirmCode();
            }
        });

        skip.setText(getString(R.string.msg_skip_step));
        skip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Today's date is stored in the default locale. The skip in
                // ChangePhoneNumberActivity stores tomorrow's date instead.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                getApp().getPreferences().edit().putString(
                        "phoneConfirmation",
                        sdf.format(Calendar.getInstance().getTime())).commit();
                Intent i = new Intent();
                // This flag tells ChangePhoneNumberActivity to close itself without passing a
                // result on.
                i.putExtra("EXTRA_FINISH", true);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cv, menu);
        menu.findItem(R.id.action_icon_save).setVisible(true);

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean closeCurrentActivity() {
        return true;
    }

    /**
     * On success it calls the base onSuccess and then shows the server's response message in a
     * toast. That requires the response to be a CyviVanApiResponseV1 instance.
     */
    protected void resendConfirmCode() {
        getApp().publishEvent("phoneEvent", "phone_confirmation_resend_sms");

        getApp().getApiClient().resendConfirmationCode(new CyviVanApiResponseHandler<Void>(this, Void.class) {
            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                super.onSuccess(response);
                Toast.makeText(ConfirmPhoneNumberActivity.this, ((CyviVanApiResponseV1) response).getResponseMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                DialogUtils.buildErrorDialog(ConfirmPhoneNumberActivity.this, response.getMessage()).show();
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.action_icon_save:
                // If the code is empty after trimming, a toast is shown and no request is sent. In
                // both cases the item counts as handled.
                if (!TextUtils.isEmpty(codeWrapper.getEditText().getText().toString().trim())) {
                    confirmPhoneNumber();
                } else {
                    Toast.makeText(ConfirmPhoneNumberActivity.this, getString(R.string.msg_missing_confirmation_code), Toast.LENGTH_SHORT).show();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    protected void confirmPhoneNumber() {
        getApp().publishEvent("phoneEvent", "phone_confirmation_started");
        // The code is read and trimmed again here instead of being passed in from
        // onOptionsItemSelected.
        getApp().getApiClient().confirmPhoneNumber(codeWrapper.getEditText().getText().toString().trim(), new CyviVanApiResponseHandler<Void>(this, Void.class) {
            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                DialogUtils.buildErrorDialog(ConfirmPhoneNumberActivity.this, response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                getApp().publishEvent("phoneConfirm");
                Class<?> nextClass;

                // The target screen depends only on the account's company flag at the moment of
                // success.
                if (getApp().getAccountInfo().isCompany()) {
                    nextClass = JobsActivity.class;
                } else {
                    nextClass = FreshJobsActivity.class;
                }

                Intent i = new Intent(ConfirmPhoneNumberActivity.this, nextClass);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * This override is empty, so the base class's implementation of this hook does not run on this
     * screen.
     */
    @Override
    protected void showSnackBarForPhone() {
    }
}

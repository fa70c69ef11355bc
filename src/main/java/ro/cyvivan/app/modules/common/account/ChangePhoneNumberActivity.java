/*
 * Sends a country prefix and a phone number to updatePhoneNumber. The prefix is chosen from the
 * static-data prefix list, with "+40" selected by default. On success it opens
 * ConfirmPhoneNumberActivity with request code 607 and acts on that screen's result in
 * onActivityResult. The skip link stores a date under the "phoneNumber" preference and closes the
 * screen. Pressing back always returns RESULT_OK to the caller. A confirmation result flagged with
 * EXTRA_FINISH closes this screen without setting a result here.
 */
package ro.cyvivan.app.modules.common.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.models.common.CountryCode;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.common.account.adapter.PhonePrefixAdapter;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.common.util.zLog;

public class ChangePhoneNumberActivity extends BaseActivity {

    private static final String TAG = ChangePhoneNumberActivity.class.getSimpleName();

    @BindView(R.id.current_phone_text)
    TextView currentText;
    @BindView(R.id.change_phone_info)
    TextView infoText;
    @BindView(R.id.skip_change_phone)
    TextView skip;
    @BindView(R.id.phone_prefix)
    Spinner phonePrefixSpinner;
    @BindView(R.id.phone_number_wrapper)
    TextInputLayout phoneNumberWrapper;
    /**
     * This one list feeds both the spinner adapter and the index lookup for the default prefix, so
     * both see the same positions.
     */
    private ArrayList<CountryCode> countryCodes;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.activity_change_phone_number);
        setActivityTitle(getString(R.string.account_change_number_title));
        countryCodes = getApp().getStaticData().getPrefixes();

        if (!TextUtils.isEmpty(getApp().getAccountInfo().getUserPhone())) {
            // The current number is shown in bold, but only when the account has one. Otherwise
            // the label keeps its layout text.
            currentText.setText(Html.fromHtml(getString(R.string.account_current_phone) + ": <b>" + getApp().getAccountInfo().getUserPhone() + "</b>"));
        }
        infoText.setText(getString(R.string.account_change_number_explication));
        skip.setText(getString(R.string.msg_skip_step));
        skip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                zLog.d(TAG, "setting reminder for phoneNumber");
                try {
                    // This builds tomorrow's date as "year-month-day". Calendar.MONTH counts from
                    // zero, so one is added to it. The day plus one can run past the month's end,
                    // for example day 31 becomes 32. SimpleDateFormat's lenient default parsing
                    // rolls that over into the first of the next month.
                    Date currentDate = sdf.parse(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DATE) + 1));

                    // Tomorrow's date is stored in "yyyy-MM-dd" form with a synchronous commit.
                    // The screen closes only when parsing succeeded, and a ParseException leaves
                    // it open.
                    getApp().getPreferences().edit().putString(
                            "phoneNumber",
                            sdf.format(currentDate)).commit();
                    finish();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        phoneNumberWrapper.setHint(getString(R.string.account_phone));
        CountryCode baseCountryCode = null;
        // The loop has no break, so the last entry with prefix "+40" wins. If there is none, the
        // spinner keeps its initial selection.
        for (CountryCode countryCode : countryCodes) {
            if (countryCode.getPrefix().equals("+40")) {
                baseCountryCode = countryCode;
            }
        }

        PhonePrefixAdapter phonePrefixAdapter = new PhonePrefixAdapter(this, countryCodes);
        phonePrefixSpinner.setAdapter(phonePrefixAdapter);
        if (baseCountryCode != null) {
            // indexOf uses equals, but baseCountryCode was taken from countryCodes itself, so it
            // is always found.
            phonePrefixSpinner.setSelection(countryCodes.indexOf(baseCountryCode));
        }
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
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // This calls onBackPressed, which sets RESULT_OK and finishes, and the superclass
                // still gets the item.
                result = super.onOptionsItemSelected(item);
                break;
            case R.id.action_icon_save:
                changePhoneNumber();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * The number is sent trimmed but otherwise unchecked, and the server decides whether it is
     * valid. The cast relies on PhonePrefixAdapter holding CountryCode items.
     */
    protected void changePhoneNumber() {
        final String phonePrefix = ((CountryCode) phonePrefixSpinner.getSelectedItem()).getPrefix();
        final String phoneNumber = phoneNumberWrapper.getEditText().getText().toString().trim();

        getApp().getApiClient().updatePhoneNumber(phonePrefix, phoneNumber, new CyviVanApiResponseHandler<Void>(this, Void.class) {
            @Override
            public void onFailure(ApiResponseInterface<Void> response) {
                DialogUtils.buildErrorDialog(ChangePhoneNumberActivity.this, response.getMessage()).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<Void> response) {
                getApp().publishEvent("phoneEvent", "phone_change_confirm");
                // The label is redrawn from the account info as it is at this moment.
                currentText.setText(Html.fromHtml(getString(R.string.account_current_phone) + ": <b>" + getApp().getAccountInfo().getUserPhone() + "</b>"));

                Intent i = new Intent(ChangePhoneNumberActivity.this, ConfirmPhoneNumberActivity.class);
                // Request code 607 must match the case in onActivityResult.
                startActivityForResult(i, 607);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        zLog.d(TAG, "resultCode: " + resultCode);
        // Any result other than RESULT_OK is ignored, so this screen stays open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 607:
                    zLog.d(TAG, "coming from phone confirmation");
                    // ConfirmPhoneNumberActivity's skip button sends EXTRA_FINISH set to true, and
                    // this screen then closes without passing a result on.
                    if (data.getBooleanExtra("EXTRA_FINISH", false)) {
                        zLog.d(TAG, "confirmation skipped, finishing");
                        finish();
                    } else {
                        zLog.d(TAG, "confirmation was done");
                        Intent i = new Intent();
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Going back always reports RESULT_OK with an empty intent, whether or not a number was
     * changed.
     */
    @Override
    public void onBackPressed() {
        zLog.d(TAG, "onBackPressed");
        Intent i = new Intent();
        setResult(Activity.RESULT_OK, i);
        finish();
    }
}

/*
 * Binds AccountSettingsActivity's annotated fields to its layout views and clears them again on
 * unbind.
 */
package ro.cyvivan.app.modules.common.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class AccountSettingsActivity_ViewBinding<T extends AccountSettingsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each lookup is required: ButterKnife's Utils throws if the id is missing or the view has the
   * wrong type, and the quoted field name appears in that error. emailAddress and phoneNumber are
   * bound as plain Views because the activity reads their child text views itself.
   */
  @UiThread
  public AccountSettingsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.useApplicationAs = Utils.findRequiredViewAsType(source, R.id.use_application_as, "field 'useApplicationAs'", TextView.class);
    target.statusSwitchLayout = Utils.findRequiredViewAsType(source, R.id.status_switch_layout, "field 'statusSwitchLayout'", LinearLayout.class);
    target.statusSwitch = Utils.findRequiredViewAsType(source, R.id.status_switch, "field 'statusSwitch'", Spinner.class);
    target.accountData = Utils.findRequiredViewAsType(source, R.id.account_data, "field 'accountData'", TextView.class);
    target.emailAddress = Utils.findRequiredView(source, R.id.email_address, "field 'emailAddress'");
    target.phoneNumber = Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.confirmPhone = Utils.findRequiredViewAsType(source, R.id.confirm_phone, "field 'confirmPhone'", TextView.class);
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'changePassword'", TextView.class);
    target.secondaryAccounts = Utils.findRequiredViewAsType(source, R.id.secondary_accounts, "field 'secondaryAccounts'", TextView.class);
    target.deactivateAccount = Utils.findRequiredViewAsType(source, R.id.deactivate_account, "field 'deactivateAccount'", TextView.class);
    target.notifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'notifications'", TextView.class);
  }

  /**
   * The target is read into a local before super.unbind() so the fields below can still be reached
   * and nulled. Nulling them drops the activity's references to its views.
   */
  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.useApplicationAs = null;
    target.statusSwitchLayout = null;
    target.statusSwitch = null;
    target.accountData = null;
    target.emailAddress = null;
    target.phoneNumber = null;
    target.confirmPhone = null;
    target.changePassword = null;
    target.secondaryAccounts = null;
    target.deactivateAccount = null;
    target.notifications = null;
  }
}

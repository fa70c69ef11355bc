/*
 * Ties the activity's switch and text field to views found by id in the given root view, failing
 * if either is missing or has the wrong type.
 */
package ro.cyvivan.app.modules.company.profile;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class CompanyAfterApplyEmailActivity_ViewBinding<T extends CompanyAfterApplyEmailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CompanyAfterApplyEmailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.afterApplyEmailSwitch = Utils.findRequiredViewAsType(source, R.id.after_apply_email_switch, "field 'afterApplyEmailSwitch'", SwitchCompat.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.after_apply_email, "field 'email'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Cleared after the base class unbinds so the activity no longer holds these views.
    target.afterApplyEmailSwitch = null;
    target.email = null;
  }
}

/*
 * Binds ChangeEmailActivity's text view and its two input wrappers to the layout, and clears them
 * on unbind.
 */
package ro.cyvivan.app.modules.common.account;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class ChangeEmailActivity_ViewBinding<T extends ChangeEmailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ChangeEmailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Missing or wrongly typed views throw at bind time, with the quoted field name in the error.
    target.changeEmailText = Utils.findRequiredViewAsType(source, R.id.change_email_text, "field 'changeEmailText'", TextView.class);
    target.emailWrapper = Utils.findRequiredViewAsType(source, R.id.email_wrapper, "field 'emailWrapper'", TextInputLayout.class);
    target.passwordWrapper = Utils.findRequiredViewAsType(source, R.id.password_wrapper, "field 'passwordWrapper'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be nulled after the base class
    // unbinds.
    T target = this.target;

    super.unbind();

    target.changeEmailText = null;
    target.emailWrapper = null;
    target.passwordWrapper = null;
  }
}

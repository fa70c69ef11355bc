/*
 * Binds SignInActivity's three view fields to their layout views by id and clears them again on
 * unbind.
 */
package ro.cyvivan.app.modules.common.auth;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class SignInActivity_ViewBinding<T extends SignInActivity> extends BaseActivity_ViewBinding<T>
{
	@UiThread
	public SignInActivity_ViewBinding(T target, View source) {
		super(target, source);

		// Each lookup is required, so a missing or wrongly typed view fails with the quoted field
		// name in the error.
		target.emailWrapper = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'emailWrapper'", TextInputLayout.class);
		target.passwordWrapper = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'passwordWrapper'", TextInputLayout.class);
		target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", TextView.class);
	}

	@Override
	public void unbind() {
		// The target is held in a local before the superclass unbinds so the fields can still be
		// nulled afterwards.
		T target = this.target;

		super.unbind();

		target.emailWrapper = null;
		target.passwordWrapper = null;
		target.loginBtn = null;
	}
}

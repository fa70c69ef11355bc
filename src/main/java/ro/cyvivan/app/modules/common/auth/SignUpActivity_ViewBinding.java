/*
 * Binds SignUpActivity's six view fields to their layout views by id after the base binding, and
 * nulls them on unbind.
 */
package ro.cyvivan.app.modules.common.auth;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class SignUpActivity_ViewBinding<T extends SignUpActivity> extends BaseActivity_ViewBinding<T>
{
	@UiThread
	public SignUpActivity_ViewBinding(T target, View source) {
		// The base binding runs first; then each required lookup fails with the quoted field name
		// if its view is missing or has another type.
		super(target, source);

		target.emailWrapper = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'emailWrapper'", TextInputLayout.class);
		target.passwordWrapper = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'passwordWrapper'", TextInputLayout.class);
		target.phoneNumberWrapper = Utils.findRequiredViewAsType(source, R.id.til_phone_number, "field 'phoneNumberWrapper'", TextInputLayout.class);
		target.phonePrefixSpinner = Utils.findRequiredViewAsType(source, R.id.phone_prefix, "field 'phonePrefixSpinner'", Spinner.class);
		target.toggleUserType = Utils.findRequiredViewAsType(source, R.id.toggle_user_type, "field 'toggleUserType'", SwitchCompat.class);
		target.createAccount = Utils.findRequiredViewAsType(source, R.id.create_account_btn, "field 'createAccount'", TextView.class);
	}

	@Override
	public void unbind() {
		// The target is kept in a local before the superclass unbinds, then every field bound in
		// the constructor is set back to null.
		T target = this.target;

		super.unbind();

		target.emailWrapper = null;
		target.passwordWrapper = null;
		target.phoneNumberWrapper = null;
		target.phonePrefixSpinner = null;
		target.toggleUserType = null;
		target.createAccount = null;
	}
}

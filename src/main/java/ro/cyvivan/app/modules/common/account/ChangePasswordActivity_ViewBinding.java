/*
 * Fills ChangePasswordActivity's three TextInputLayout fields from the source view by id, after
 * the base binding has run, and sets them back to null on unbind. Butterknife's
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package ro.cyvivan.app.modules.common.account;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public ChangePasswordActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.currentPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.current_password_wrapper, "field 'currentPasswordWrapper'", TextInputLayout.class);
        target.newPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.new_password_wrapper, "field 'newPasswordWrapper'", TextInputLayout.class);
        target.repeatNewPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.repeat_new_password_wrapper, "field 'repeatNewPasswordWrapper'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind(), so the nulling below does not
        // depend on this.target after the base unbind runs.
        ChangePasswordActivity target = this.target;

        super.unbind();

        target.currentPasswordWrapper = null;
        target.newPasswordWrapper = null;
        target.repeatNewPasswordWrapper = null;
    }
}

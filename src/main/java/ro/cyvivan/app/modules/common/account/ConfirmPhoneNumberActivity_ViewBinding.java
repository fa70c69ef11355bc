/*
 * Fills ConfirmPhoneNumberActivity's six view fields from the source view by id: the info text,
 * the code input wrapper, the question, the change-number link, the resend link and the skip link.
 * Butterknife's findRequiredViewAsType throws if a view is missing or not of the expected type.
 * unbind calls the base unbind first and then sets each field back to null.
 */
package ro.cyvivan.app.modules.common.account;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class ConfirmPhoneNumberActivity_ViewBinding<T extends ConfirmPhoneNumberActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public ConfirmPhoneNumberActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.info = Utils.findRequiredViewAsType(source, R.id.confirm_phone_info, "field 'info'", TextView.class);
        target.codeWrapper = Utils.findRequiredViewAsType(source, R.id.code_wrapper, "field 'codeWrapper'", TextInputLayout.class);
        target.question = Utils.findRequiredViewAsType(source, R.id.confirm_phone_question, "field 'question'", TextView.class);
        target.changeNumber = Utils.findRequiredViewAsType(source, R.id.confirm_phone_change_number, "field 'changeNumber'", TextView.class);
        target.resendConfirmCode = Utils.findRequiredViewAsType(source, R.id.resend_code, "field 'resendConfirmCode'", TextView.class);
        target.skip = Utils.findRequiredViewAsType(source, R.id.skip_confirm_phone, "field 'skip'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind(), so the nulling below does not
        // depend on this.target after the base unbind has run.
        ConfirmPhoneNumberActivity target = this.target;

        super.unbind();

        target.info = null;
        target.codeWrapper = null;
        target.question = null;
        target.changeNumber = null;
        target.resendConfirmCode = null;
        target.skip = null;
    }
}

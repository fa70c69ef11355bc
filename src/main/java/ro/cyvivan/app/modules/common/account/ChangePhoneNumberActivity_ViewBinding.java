/*
 * Fills ChangePhoneNumberActivity's five view fields from the source view by id: the current-phone
 * label, the info text, the skip link, the prefix spinner and the number input. Butterknife's
 * findRequiredViewAsType throws when a view is missing or of the wrong type. unbind runs the base
 * unbind and then sets each of these fields back to null.
 */
package ro.cyvivan.app.modules.common.account;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class ChangePhoneNumberActivity_ViewBinding<T extends ChangePhoneNumberActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public ChangePhoneNumberActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.currentText = Utils.findRequiredViewAsType(source, R.id.current_phone_text, "field 'currentText'", TextView.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.change_phone_info, "field 'infoText'", TextView.class);
        target.skip = Utils.findRequiredViewAsType(source, R.id.skip_change_phone, "field 'skip'", TextView.class);
        target.phonePrefixSpinner = Utils.findRequiredViewAsType(source, R.id.phone_prefix, "field 'phonePrefixSpinner'", Spinner.class);
        target.phoneNumberWrapper = Utils.findRequiredViewAsType(source, R.id.phone_number_wrapper, "field 'phoneNumberWrapper'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind(), so the fields can still be
        // nulled afterwards without reading this.target again.
        ChangePhoneNumberActivity target = this.target;

        super.unbind();

        target.currentText = null;
        target.infoText = null;
        target.skip = null;
        target.phonePrefixSpinner = null;
        target.phoneNumberWrapper = null;
    }
}

/*
 * Binds DeactivateAccountActivity's annotated view fields to the inflated layout after calling the
 * base binding's constructor, and clears them again on unbind.
 */
package ro.cyvivan.app.modules.common.account;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class DeactivateAccountActivity_ViewBinding<T extends DeactivateAccountActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public DeactivateAccountActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required, so a missing view or one of the wrong type fails here with the
        // quoted field name in the error rather than later as a null field.
        target.deactivateText = Utils.findRequiredViewAsType(source, R.id.deactivate_text, "field 'deactivateText'", TextView.class);
        target.deactivateReason = Utils.findRequiredViewAsType(source, R.id.deactivate_reason, "field 'deactivateReason'", TextView.class);
        target.reasonsListView = Utils.findRequiredViewAsType(source, R.id.reasons_list_view, "field 'reasonsListView'", ListView.class);
        target.reasonWrapper = Utils.findRequiredViewAsType(source, R.id.reason_wrapper, "field 'reasonWrapper'", TextInputLayout.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.deactivate_note, "field 'note'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind(), so these fields are cleared on the
        // same activity regardless of what the base does with its own reference.
        T target = this.target;

        super.unbind();

        target.deactivateText = null;
        target.deactivateReason = null;
        target.reasonsListView = null;
        target.reasonWrapper = null;
        target.note = null;
    }
}

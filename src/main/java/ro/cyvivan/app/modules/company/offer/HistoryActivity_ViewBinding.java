/*
 * Binds HistoryActivity's three views into its fields after the base binding runs, and clears them
 * again on unbind.
 */
package ro.cyvivan.app.modules.company.offer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public HistoryActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails if an id is missing or has another type, so the layout must
        // contain all three views.
        target.textIstoric = Utils.findRequiredViewAsType(source, R.id.text_istoric, "field 'textIstoric'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.text_istoric_amount, "field 'amount'", TextView.class);
        target.mListIstoric = Utils.findRequiredViewAsType(source, R.id.list_istoric, "field 'mListIstoric'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The target is captured before the base unbind runs, and these fields are nulled
        // afterward.
        super.unbind();

        target.textIstoric = null;
        target.amount = null;
        target.mListIstoric = null;
    }
}

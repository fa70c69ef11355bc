/*
 * Butter Knife binding for HistoryFilterActivity: the constructor looks up each of the activity's
 * eight annotated views in the source view by id and assigns it to the matching field, and unbind
 * clears them again. findRequiredViewAsType fails when a view is missing or has another type,
 * naming the field in its message.
 */
package ro.cyvivan.app.modules.company.offer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class HistoryFilterActivity_ViewBinding<T extends HistoryFilterActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public HistoryFilterActivity_ViewBinding(T target, View source) {
        // The base binding runs first, so inherited fields are set before these.
        super(target, source);

        target.dispIstoric = Utils.findRequiredViewAsType(source, R.id.filt_disponibile_header, "field 'dispIstoric'", TextView.class);
        target.dispIstoricText = Utils.findRequiredViewAsType(source, R.id.filt_disponibile_text, "field 'dispIstoricText'", TextView.class);
        target.comenzi = Utils.findRequiredViewAsType(source, R.id.comenziCTV, "field 'comenzi'", CheckedTextView.class);
        target.consum = Utils.findRequiredViewAsType(source, R.id.consumCTV, "field 'consum'", CheckedTextView.class);
        target.accIstoric = Utils.findRequiredViewAsType(source, R.id.accIstoric, "field 'accIstoric'", Spinner.class);
        target.servIstoric = Utils.findRequiredViewAsType(source, R.id.servIstoric, "field 'servIstoric'", Spinner.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.date_pick_from, "field 'startDate'", Button.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.date_pick_till, "field 'endDate'", Button.class);

    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // The base unbind runs first, then the eight fields are set to null so the activity no
        // longer holds the views.
        target.dispIstoric = null;
        target.dispIstoricText = null;
        target.comenzi = null;
        target.consum = null;
        target.accIstoric = null;
        target.servIstoric = null;
        target.startDate = null;
        target.endDate = null;

    }
}

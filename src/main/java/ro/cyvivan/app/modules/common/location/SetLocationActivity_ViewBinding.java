/*
 * Connects SetLocationActivity's two view fields to the layout and releases them. The constructor
 * lets the base binding run first, then looks up searchInput and clearSearch by id with the
 * expected types. unbind runs the base unbind and then sets both fields to null.
 */
package ro.cyvivan.app.modules.common.location;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class SetLocationActivity_ViewBinding<T extends SetLocationActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public SetLocationActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.searchInput = Utils.findRequiredViewAsType(source, R.id.map_search_input, "field 'searchInput'", AutoCompleteTextView.class);
        target.clearSearch = Utils.findRequiredViewAsType(source, R.id.map_search_clear, "field 'clearSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.searchInput = null;
        target.clearSearch = null;
    }
}

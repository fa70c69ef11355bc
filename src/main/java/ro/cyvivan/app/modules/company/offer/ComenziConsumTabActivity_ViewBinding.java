/*
 * ButterKnife binding for the activity. The constructor finds message_pager and assigns it to
 * viewPager, failing if the view is missing or of another type. unbind runs the base unbind first,
 * then clears the field.
 */
package ro.cyvivan.app.modules.company.offer;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.ui.view.MyViewPager;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class ComenziConsumTabActivity_ViewBinding<T extends ComenziConsumTabActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ComenziConsumTabActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.message_pager, "field 'viewPager'", MyViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.viewPager = null;
    }
}
